/*
 * Passes the thumbnail file's absolute path to the listener's onFinish.
 */
package app.glide

import java.io.File

suspend fun deliverPathOnce(callback: StatusListener, thumb: File) {
  callback.onFinish(thumb.absolutePath)
}
