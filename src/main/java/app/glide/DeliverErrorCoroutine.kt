/*
 * Passes an exception's localized message to the listener's onStart callback.
 */
package app.glide

suspend fun deliverError(callback: StatusListener, e: Exception) {
  callback.onStart(e.localizedMessage)
}
