/*
 * Compresses a thumbnail on the IO dispatcher under the given quality, then reports the new file's
 * path, or any exception's message, to the listener from a fresh main-dispatcher coroutine that is
 * not awaited.
 */
package app.glide

import com.zenvato.alaWad3k.AppController
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun loadThumbnailWithQuality(thumb: File?, quality: Int, callback: StatusListener) {
  try {
    val context = AppController.context!!
    val file =
      withContext(Dispatchers.IO) { Compressor.compress(context, thumb!!) { quality(quality) } }
    GlobalScope.launch(Dispatchers.Main) { deliverPathOnce(callback, file) }
  } catch (e: Exception) {
    e.printStackTrace()
    GlobalScope.launch(Dispatchers.Main) { deliverErrorOnce(callback, e) }
  }
}
