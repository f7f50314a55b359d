package upload

import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse

/** Told how an image search by upload ended: the error (with the file or address it was for) or the response. */
interface SearchCallback {
    fun onError(url: String, debug: UploadError)

    fun onResult(response: ImageSearchResponse)
}
