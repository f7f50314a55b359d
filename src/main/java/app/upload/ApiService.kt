package app.upload

import android.content.Context
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.repo.network.Endpoints

/**
 * The image search server, under the upload's name for the code's [Endpoints]: the picked image goes
 * up as a multipart part under basic auth, and the answer lists the templates that look like it.
 */
typealias ApiService = Endpoints

/**
 * Where the image search server is: a setting, the preference [SETTING] when set, else the
 * resource default (this machine).
 */
object SearchServer {
    const val SETTING = "image_search_server"

    fun baseUrl(context: Context): String =
        context.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).getString(SETTING, null)
            ?: context.getString(R.string.image_search_server)
}
