/*
 * Compresses a thumbnail on the IO dispatcher, then reports the new file's path, or any
 * exception's message, to the listener from a fresh main-dispatcher coroutine that is not awaited.
 */
package app.glide

import id.zelory.compressor.Compressor
import com.zenvato.alaWad3k.AppController
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun loadThumbnail(thumb: File?, callback: StatusListener) {
  try {
    val context = AppController.context!!
    val file =
      withContext(Dispatchers.IO) { Compressor.compress(context, thumb!!) }
    GlobalScope.launch(Dispatchers.Main) { deliverPath(callback, file) }
  } catch (e: Exception) {
    e.printStackTrace()
    GlobalScope.launch(Dispatchers.Main) { deliverError(callback, e) }
  }
}
