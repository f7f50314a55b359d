package app.upload

import android.content.Context
import com.zenvato.alaWad3k.R

/**
 * Where the media server is (the pictures [AppUtils.buildMediaUrl] addresses): a setting, the preference [SETTING]
 * when set, else the resource default (this machine).
 */
object MediaServer {
    const val SETTING = "media_server"

    fun baseUrl(context: Context): String =
        context.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).getString(SETTING, null)
            ?: context.getString(R.string.media_server)
}
