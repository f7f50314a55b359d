package app.upload

import app.core.DefaultFlags
import app.glide.StatusListener
import app.init.AppConstants
import ro.a0_2
import ro.g0_2
import ro.h_2
import ro.i_2
import ro.s_2
import ro.w_2
import ro.x_2
import ro.y_2
import ro.z_2
import sk.n_2
import app.firebase.FirebaseHolder
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class ImageUploader internal constructor(private val listener: SearchCallback) : StatusListener {
    private val timeoutSeconds: Int = 30

    override fun onStart(filename: String) {
        listener.a(filename, UploadError.UN_KNOWN)
    }

    /**
     * The client and service are built once under the AppUtils class lock, so concurrent uploads
     * share one instance. The service is read inside the same lock.
     */
    override fun onFinish(filename: String) {
        var components: ApiService?
        synchronized(AppUtils::class.java) {
            if (AppUtils.httpClient == null) {
                val loggingInterceptor = bp.b_2()
                val trustedPins: MutableSet<h_2> = mutableSetOf()

                // The pin string is "sha256/" followed by AppConstants.payload.
                val s = "sha256/${AppConstants.payload}"
                val sha256Pin = h_2(s)

                trustedPins.add(sha256Pin)

                val pinnerBuilder = i_2(trustedPins, null)

                val unit = TimeUnit.SECONDS
                val builder = z_2().apply {
                    this.d.add(loggingInterceptor)
                    this.s = so.b_2.d(unit)
                    this.t = so.b_2.d(unit)
                    this.u = so.b_2.d(unit)

                    // pinnerBuilder is attached only in the GMS flavor; other builds connect
                    // without it.
                    if (DefaultFlags.isGmsFlavor) this.k = pinnerBuilder
                }
                val commonClassBuilder = p3.a_2(3)
                commonClassBuilder.a()
                commonClassBuilder.c = a0_2(builder)
                (commonClassBuilder.e as MutableList<Any>).add(hp.a_2(n_2()))
                (commonClassBuilder.s as MutableList<Any>).add(gp.h_2())
                val retrofit = commonClassBuilder.b()
                AppUtils.httpClient = retrofit
                AppUtils.apiService = retrofit.e() as ApiService
            }
            components = AppUtils.apiService
        }

        val file = File(filename)
        var mediaType: w_2?
        try {
            // An unparsable type leaves the part without a media type instead of aborting the
            // upload.
            mediaType = w_2.a("image/*")
        } catch (exception: IllegalArgumentException) {
            mediaType = null
        }
        val multipartBody = g0_2(mediaType, file, 1)
        // Encoding the file name keeps spaces and non-ASCII characters from breaking the
        // Content-Disposition header.
        val encodeFileName = URLEncoder.encode(file.name, "utf-8")
        val sb = StringBuilder()
        sb.append("form-data; name=")
        y_2.d(sb, "img")
        if (encodeFileName != null) {
            sb.append("; filename=")
            y_2.d(sb, encodeFileName)
        }
        val headers = x2.c_2(1)
        val headerValue = sb.toString()
        s_2.a("Content-Disposition")
        headers.a("Content-Disposition", headerValue)
        val bodyPart = x_2.a(s_2(headers), multipartBody)

        FirebaseHolder.f(
            BasicAuthUploadCall(
                components,
                bodyPart,
                timeoutSeconds,
                listener
            )
        )
    }
}
