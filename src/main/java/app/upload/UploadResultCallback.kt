package app.upload

import com.google.gson.Gson
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import upload.SearchCallback
import upload.UploadError
import com.zenvato.alaWad3k.kot.model.network.ImageSearchResponse as ServerResponse

/**
 * Hands the search server's answer to [callback]: the response body (the same fields in the model
 * the screens read), or an error for the request's address.
 */
class UploadResultCallback(private val callback: SearchCallback) : Callback<ServerResponse> {
    override fun onResponse(call: Call<ServerResponse>, response: Response<ServerResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val gson = Gson()
            callback.onResult(gson.fromJson(gson.toJsonTree(body), ImageSearchResponse::class.java))
        } else {
            callback.onError(call.request().url().toString(), UploadError.UN_KNOWN)
        }
    }

    override fun onFailure(call: Call<ServerResponse>, t: Throwable) {
        callback.onError(call.request().url().toString(), UploadError.UN_KNOWN)
    }
}
