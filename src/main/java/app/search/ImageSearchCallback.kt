/*
 * Relays an image search outcome to ImageSearchViewModel. Both paths clear loading and then
 * publish either the error message or the response, so they must run on the main thread.
 */
package app.search

import upload.SearchCallback
import upload.UploadError
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse

class ImageSearchCallback(private val startTime: Long, private val viewModel: ImageSearchViewModel) : SearchCallback {
    override fun onError(message: String, error: UploadError) {
        viewModel.loading.value = false
        viewModel.error.value = message
    }

    override fun onResult(response: ImageSearchResponse) {
        logSpeed("Finished image search", startTime)
        viewModel.loading.value = false
        viewModel.response.value = response
    }
}
