package app.glide

import com.zenvato.alaWad3k.AppController
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun loadThumbnailWithQuality(thumb: File?, quality: Int, callback: StatusListener) {
  try {
    // A null context throws here and is reported through the error path.
    val context = AppController.context!!
    val file =
      withContext(Dispatchers.IO) { makeThumbnail(q1.b_2(quality, 1), context, thumb) }
    // GlobalScope delivery outlives the caller; thumbnail work runs on IO and delivery on Main.
    GlobalScope.launch(Dispatchers.Main) { deliverPathOnce(callback, file) }
  } catch (e: Exception) {
    e.printStackTrace()
    GlobalScope.launch(Dispatchers.Main) { deliverErrorOnce(callback, e) }
  }
}
