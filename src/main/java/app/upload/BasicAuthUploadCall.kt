/*
 * Turns the key and password delivered by the credentials callback into an HTTP Basic header and
 * sends the prepared image part to ApiService.searchImages, passing the reply to
 * UploadResultCallback around the caller's SearchCallback.
 */
package app.upload

import android.util.Base64
import app.credentials.SearchCredentialsCallback as CredentialsCallback
import app.internal.k_2
import okhttp3.MultipartBody
import upload.SearchCallback
import java.io.UnsupportedEncodingException

class BasicAuthUploadCall internal constructor(
    private val components: ApiService?,
    private val signature: MultipartBody.Part,
    private val timeout: Int,
    private val callback: SearchCallback,
) : CredentialsCallback {
    override fun onCredentials(key: String, pass: String, sig: String) {
        val service = components!!
        // NO_WRAP keeps the header value on one line: key a and pass b give Basic YTpi.
        val encoded = try {
            Base64.encodeToString(String.format("%s:%s", key, pass).toByteArray(charset("UTF-8")), Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            k_2.t(e)
            ""
        }
        service.searchImages(
            "Basic " + encoded,
            "Production",
            signature,
            timeout
        ).enqueue(UploadResultCallback(callback))
    }
}
