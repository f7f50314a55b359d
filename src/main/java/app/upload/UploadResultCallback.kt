package app.upload

import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import upload.SearchCallback
import upload.UploadError

/** Hands the search server's answer to [callback]: the response body, or an error for the request's address. */
class UploadResultCallback(private val callback: SearchCallback) : Callback<ImageSearchResponse> {
    override fun onResponse(call: Call<ImageSearchResponse>, response: Response<ImageSearchResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            callback.onResult(body)
        } else {
            callback.onError(call.request().url().toString(), UploadError.UN_KNOWN)
        }
    }

    override fun onFailure(call: Call<ImageSearchResponse>, t: Throwable) {
        callback.onError(call.request().url().toString(), UploadError.UN_KNOWN)
    }
}
