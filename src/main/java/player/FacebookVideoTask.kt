package player

import app.ui.YoutubeTask
import com.facebook.appevents.g_2
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

/**
 * Plays a Facebook video link: the page is read off the main thread and its video address (HD
 * when there is one) is given to the player; a page without one reports the failed open. The
 * loading dialog the caller opened is closed either way. Starts when made.
 */
class FacebookVideoTask(private val activity: YoutubeActivity, private val link: String) {

    init {
        GlobalScope.launch(Dispatchers.IO) {
            val videoUrl = try {
                findVideoUrl(readPage(link))
            } catch (e: Exception) {
                null
            }
            activity.runOnUiThread {
                g_2.h(activity)
                if (activity.isFinishing) return@runOnUiThread
                if (videoUrl == null) {
                    YoutubeTask(activity, 0).run()
                } else {
                    activity.binding.videoPlayer.setUp(videoUrl, false, "")
                    activity.binding.videoPlayer.startPlayLogic()
                }
            }
        }
    }

    private fun readPage(address: String): String {
        val connection = URL(address).openConnection() as HttpURLConnection
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 Chrome/120 Mobile Safari/537.36")
        try {
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private fun findVideoUrl(page: String): String? {
        for (key in arrayOf("hd_src", "playable_url_quality_hd", "sd_src", "playable_url")) {
            val matcher = Pattern.compile("\"$key\"\\s*:\\s*\"([^\"]+)\"").matcher(page)
            if (matcher.find()) {
                return matcher.group(1)!!.replace("\\/", "/").replace("\\u0025", "%").replace("&amp;", "&")
            }
        }
        return null
    }
}
