/*
 * Serves YoutubeActivity in two ways. The secondary constructor fetches video details as it is
 * built and posts them to the UI thread. run acts by mode: mode 0 shows a long error toast, and
 * any other mode reacts to a saved shot. An instance made from a link has mode 0, so running that
 * instance shows the error toast. On the saved-shot path, a toast shows unless g_2.j with
 * "save_youtube1" is true. The background then animates from the accent color to green, event 22
 * is tracked, and a dialog may show.
 */
package app.ui

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import app.cache.CacheHelper
import app.dispatch.ActionRunnable
import com.github.kiulian.downloader.YoutubeDownloader
import com.github.kiulian.downloader.downloader.request.RequestVideoInfo
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import search.SearchLauncher
import youtube.YouTubeUrlExtractor

class YoutubeTask(
    val activity: YoutubeActivity,
    val mode: Int
) : Runnable {

    /**
     * A YouTube link, off the UI thread: the downloader is asked for the video's details, which go
     * to the UI thread, where the best stream plays or the error shows (ActionRunnable kind 12).
     */
    constructor(link: String, activity: YoutubeActivity) : this(activity, 0) {
        // The video id is taken from the link before the request is built. getVideoInfo does not
        // return until the downloader replies.
        val details = YoutubeDownloader().getVideoInfo(RequestVideoInfo(YouTubeUrlExtractor.extractVideoId(link))).data()
        activity.runOnUiThread(ActionRunnable(12, activity, details))
    }

    override fun run() {
        when (mode) {
            0 -> {
                Toast.makeText(
                    activity,
                    "حدث خطأ ما في فتح الفيديو",
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                if (!com.facebook.appevents.g_2.j(activity, "save_youtube1")) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.shot_saved),
                        Toast.LENGTH_LONG
                    ).show()
                }

                activity.animateBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorAccent
                    ),
                    Color.GREEN,
                    true
                )

                SearchLauncher.trackWithExtras(
                    Bundle(),
                    activity,
                    22
                )

                if (activity.isFullscreen) {
                    // gestureMode counts saves made while isFullscreen is set, and together with
                    // the test below it paces the dialog. Starting from 0 and a cleared flag, the
                    // first save shows the dialog and sets the flag. Later saves raise the count
                    // to 1, 2, 3, and the dialog shows again at 3, 6 and so on.
                    activity.gestureMode += 1
                }

                if (activity.gestureMode % 3 == 0 ||
                    !activity.isFullscreen
                ) {
                    activity.isFullscreen = true
                    CacheHelper(6).show(
                        ShotSavedCallback(),
                        activity,
                        false
                    )
                }
            }
        }
    }
}
