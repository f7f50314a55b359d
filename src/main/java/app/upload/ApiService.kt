package app.upload

import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The image search server: the picked image goes up as the multipart part "img" under basic auth,
 * and the answer lists the templates that look like it.
 */
interface ApiService {
    @Multipart
    @POST("search")
    fun searchByImage(
        @Header("Authorization") authorization: String,
        @Header("Environment") environment: String,
        @Part image: MultipartBody.Part,
        @Query("timeout") timeout: Int
    ): Call<ImageSearchResponse>

    companion object {
        const val HOST = "media.example"
        const val BASE_URL = "https://$HOST/"
    }
}
