/*
 * Turns an image file path into an authenticated multipart upload. The first onFinish builds the
 * shared Retrofit client and ApiService kept in AppUtils. Each onFinish then wraps the file in a
 * part named img. It hands that part to a BasicAuthUploadCall, which
 * FirebaseHolder.loadCredentials calls once credentials are ready. onStart uploads nothing and
 * reports an error at once.
 */
package app.upload

import app.core.DefaultFlags
import app.glide.StatusListener
import app.init.AppConstants
import com.google.gson.Gson
import okhttp3.CertificatePinner
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import upload.SearchCallback
import upload.UploadError
import app.firebase.FirebaseHolder
import com.zenvato.alaWad3k.AppController
import okhttp3.HttpUrl
import androidx.core.content.ContextCompat
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class ImageUploader internal constructor(private val listener: SearchCallback) : StatusListener {
    /**
     * Sets the OkHttp connect, read and write timeouts and is also passed on to searchImages.
     */
    private val timeoutSeconds: Int = 30

    override fun onStart(filename: String) {
        listener.onError(filename, UploadError.UN_KNOWN)
    }

    override fun onFinish(filename: String) {
        var components: ApiService?
        synchronized(AppUtils::class.java) {
            if (AppUtils.httpClient == null) {
                // At its default level this interceptor logs nothing.
                val loggingInterceptor = HttpLoggingInterceptor()
                val trustedPins: MutableSet<String> = mutableSetOf()

                val s = "sha256/${AppConstants.payload}"
                val sha256Pin = s

                trustedPins.add(sha256Pin)

                val baseUrl = SearchServer.baseUrl(AppController.context)
                // The single sha256 pin applies only to the search server's host; HttpUrl.get
                // throws if the base URL is not a valid http or https URL.
                val pinnerBuilder = CertificatePinner.Builder().add(HttpUrl.get(baseUrl).host(), *trustedPins.toTypedArray()).build()

                val unit = TimeUnit.SECONDS
                val builder = OkHttpClient.Builder().apply {
                    interceptors().add(loggingInterceptor)
                    connectTimeout(timeoutSeconds.toLong(), unit)
                    readTimeout(timeoutSeconds.toLong(), unit)
                    writeTimeout(timeoutSeconds.toLong(), unit)

                    // Only the GMS flavor pins certificates; other builds connect without pinning.
                    if (DefaultFlags.isGmsFlavor) certificatePinner(pinnerBuilder)
                }
                val commonClassBuilder = Retrofit.Builder()
                commonClassBuilder.baseUrl(baseUrl)
                commonClassBuilder.client(builder.build())
                // The answer is handed on on the main thread, as Retrofit does on Android.
                commonClassBuilder.callbackExecutor(ContextCompat.getMainExecutor(AppController.context))
                commonClassBuilder.converterFactories().add(GsonConverterFactory.create(Gson()))
                // Retrofit adds its default call adapter factory itself.
                val retrofit = commonClassBuilder.build()
                AppUtils.httpClient = retrofit
                AppUtils.apiService = retrofit.create(ApiService::class.java)
            }
            components = AppUtils.apiService
        }

        val file = File(filename)
        var mediaType: MediaType?
        try {
            // If parsing fails, the part is sent with no Content-Type.
            mediaType = MediaType.get("image/*")
        } catch (exception: IllegalArgumentException) {
            mediaType = null
        }
        val multipartBody = RequestBody.create(mediaType, file)
        // URLEncoder turns spaces into +, so my photo.jpg gives form-data; name="img";
        // filename="my+photo.jpg".
        val encodeFileName = URLEncoder.encode(file.name, "utf-8")
        val sb = StringBuilder()
        sb.append("form-data; name=")
        sb.append('"').append("img").append('"')
        if (encodeFileName != null) {
            sb.append("; filename=")
            sb.append('"').append(encodeFileName).append('"')
        }
        val headers = Headers.Builder()
        val headerValue = sb.toString()
        // Headers.Builder.add checks the name and the value.
        headers.add("Content-Disposition", headerValue)
        val bodyPart = MultipartBody.Part.create(headers.build(), multipartBody)

        // Nothing is sent until the credentials callback runs; BasicAuthUploadCall then adds the
        // Basic header and enqueues the request.
        FirebaseHolder.loadCredentials(
            BasicAuthUploadCall(
                components,
                bodyPart,
                timeoutSeconds,
                listener
            )
        )
    }
}
