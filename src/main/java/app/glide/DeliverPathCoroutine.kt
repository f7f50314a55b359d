/*
 * Reports the thumbnail file's absolute path through the listener's onFinish callback.
 */
package app.glide

import java.io.File

suspend fun deliverPath(callback: StatusListener, thumb: File) {
  callback.onFinish(thumb.absolutePath)
}
