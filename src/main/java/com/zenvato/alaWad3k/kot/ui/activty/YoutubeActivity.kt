/*
 * Plays a video link and lets the user take screenshots of it. onCreate sends users who are not
 * logged in to AuthActivity. Otherwise it takes the link from a share intent or from the extras
 * and hands it to playLink. playLink either plays the link directly in the player or hands it to
 * YoutubeTask or FacebookVideoTask. onPause, onResume and onDestroy drive the player's video
 * manager together with lifecycleHelper. The permission result for codes 50 and 40 either retries
 * addEmbeddedFragment or takeScreenshot, or explains the denial.
 */
package com.zenvato.alaWad3k.kot.ui.activty

import app.account.UserAccount
import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import app.animation3.AnimatorUpdateDispatcher
import app.binding.VideoBinding
import kotlinx.coroutines.Dispatchers
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.AppController
import com.facebook.appevents.g_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.l3_2
import app.creation.CreateBackgroundFragment
import navigation.FragmentTransactions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import search.SearchLauncher
import logging.Logger
import app.ui.AnimationEndListener
import app.ui.BaseTaskDescriptionActivity
import player.FacebookVideoTask

import app.ui.YoutubeShotProgressListener
import app.ui.YoutubeTask
import app.utils.showOnboardingTooltip
import app.codec.holder.BitmapUtils
import youtube.YouTubeUrlExtractor

class YoutubeActivity : BaseTaskDescriptionActivity() {
    public var isPlaying: Boolean = false
    public lateinit var binding: VideoBinding

    public var isFullscreen: Boolean = false


    public var gestureMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is set before the login check so that onDestroy, which reads binding.videoPlayer
        // and binding.controls, still finds it initialised after finish().
        binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_activity)

        if (!UserAccount.isLoggedInWithUser()) {
            val i = Intent(this, AuthActivity::class.java)
            startActivity(i)
            finish()
            return
        }

        AppController.appContext
        // Gives the layout's data-binding variable a reference to this activity.
        binding.activity = this

        val intent = intent
        // Shared text is played as a link and a shared stream Uri of any video type (video/mp4,
        // ...) as a gallery link; any other type starts nothing. Without ACTION_SEND the
        // link comes from the extras, and the gallery flag defaults to false.
        if (intent.action == Intent.ACTION_SEND && intent.type != null) {
            when {
                intent.type == "text/plain" -> playLink(intent.getStringExtra(Intent.EXTRA_TEXT), false)
                intent.type!!.startsWith("video/") -> playLink(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString(), true)
            }
        } else
            playLink(intent.getStringExtra("linkArg"), intent.getBooleanExtra("isGalleryLinkARg", false))


        // Player setup: touch handling off, seek-bar drag text on, the player's own fullscreen and
        // back buttons hidden and a 13sp title.
        binding.videoPlayer.setShowFullAnimation(true)
        binding.videoPlayer.setIsTouchWiget(false)
        binding.videoPlayer.setShowDragProgressTextOnSeekBar(true)
        binding.videoPlayer.getFullscreenButton().setVisibility(View.GONE)
        binding.videoPlayer.getBackButton().setVisibility(View.GONE)
        binding.videoPlayer.getTitleTextView().textSize = 13f

        binding.videoPlayer.setGSYVideoProgressListener(
            YoutubeShotProgressListener(this)
        )

        lifecycleHelper.c(binding.controls, this)

        // The tooltip is keyed by the given string and anchored below binding.backButton.
        showOnboardingTooltip(
            this, "explain_screenshot_button_v5",
            binding.backButton,
            "دوس هنا عشان تاخد صوره من الفيديو",
            Gravity.BOTTOM
        )

    }

    /**
     * Created with the activity instance, so it already exists when onCreate, onPause, onResume
     * and onDestroy use it.
     */
    val lifecycleHelper = k3_2(3)


    /**
     * ArgbEvaluator blends the two colours per channel over 300 ms. Each frame goes to
     * AnimatorUpdateDispatcher, and AnimationEndListener receives the fullscreen flag and both
     * colours.
     */
    fun animateBackgroundColor(colorFrom: Int, colorTo: Int, fullscreen: Boolean) {
        val colorAnimation = ValueAnimator()
        colorAnimation.setIntValues(colorFrom, colorTo)
        colorAnimation.setEvaluator(ArgbEvaluator())
        colorAnimation.addUpdateListener(AnimatorUpdateDispatcher(this, 1))
        colorAnimation.addListener(AnimationEndListener(fullscreen, this, colorTo, colorFrom))
        colorAnimation.setDuration(300)
        colorAnimation.start()
    }


    public var lastPosition: Int = 0

    /**
     * The fragment is added only when both l3_2.e(50, this) and isContextSafe return true. 50 is
     * also the request code that onRequestPermissionsResult answers by calling this method again.
     * commitAllowingStateLoss lets the commit go through after state has been saved, where
     * commit() would throw.
     */
    fun addEmbeddedFragment() {

        if (l3_2.e(50, this)) {
            if (BitmapUtils.isContextSafe(this)) {
                val frag = CreateBackgroundFragment()
                val fm = FragmentTransactions.begin(this)
                fm.add(R.id.embeded, frag)
                fm.commitAllowingStateLoss()
            }
        }
    }

    fun playLink(videoUrl: String?, isGalleryLinkARg: Boolean) {

        val link = if (videoUrl == null) {
            showMessage("Link is null")
            return
        } else videoUrl

        if (isGalleryLinkARg) {
            SearchLauncher.logLinkSource(this, 4)
            binding.videoPlayer.setUp(link, false, "")
            binding.videoPlayer.startPlayLogic()

        } else {

            if (YouTubeUrlExtractor.extractVideoId(link) != null) {
                SearchLauncher.logLinkSource(this, 2)
                g_2.p(this)
                GlobalScope.launch(Dispatchers.IO) { YoutubeTask(link, this@YoutubeActivity) }

            } else if (link.contains("facebook.com") || link.contains("fb.watch")) {
                g_2.p(this)
                SearchLauncher.logLinkSource(this, 3)
                FacebookVideoTask(this, link)

            } else {
                SearchLauncher.logLinkSource(this, 1)

                binding.videoPlayer.setUp(link.trim(), false, "")
                binding.videoPlayer.startPlayLogic()
            }


        }
    }



      /**
       * The YoutubeTask is posted to the UI thread, so this can be called from the IO-thread work
       * started in playLink.
       */
      fun showMessage(msg: String) {
        Logger.instance.log(msg)
        runOnUiThread(YoutubeTask(this, 0))
    }


    /** A playback error: reported like any other message. */
    fun showError(msg: String) = showMessage(msg)

    /**
     * Returns early only when width and height are both 0. A view sized 0×300, for example, still
     * goes on to taskShotPic. 40 is the request code that a permission grant answers by calling
     * this method again.
     */
    public fun takeScreenshot() {


        if (l3_2.g(40, this) && BitmapUtils.isContextSafe(this)) {
            if (binding.videoPlayer.getWidth() == 0 && binding.videoPlayer.getHeight() == 0) {
                return
            }
            binding.videoPlayer.taskShotPic(YoutubeShotProgressListener(this), true)


        }

    }

    /**
     * The player is stopped and lifecycleHelper released before super.onDestroy.
     */
    override fun onDestroy() {
        binding.videoPlayer.getGSYVideoManager().stop()
        lifecycleHelper.l(binding.controls)
        super.onDestroy()
    }

    override fun onPause() {
        lifecycleHelper.n()
        binding.videoPlayer.getGSYVideoManager().pause()
        super.onPause()
    }

    /**
     * An exception from super.onResume is caught and printed, so lifecycleHelper and the player
     * are still resumed.
     */
    override fun onResume() {
        try {
            super.onResume()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        lifecycleHelper.o()
        binding.videoPlayer.getGSYVideoManager().start()
    }

    /**
     * Only the first grant result is read, and only for codes 50 and 40. A denial shows a toast
     * when the WRITE_EXTERNAL_STORAGE rationale should be shown. Otherwise it opens a
     * non-cancelable dialog whose button leads to this app's system settings page. A grant reruns
     * the action that asked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && (requestCode == 50 || requestCode == 40)) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    Toast.makeText(this, getString(R.string.per_message), Toast.LENGTH_LONG).show()

                } else {

                    if (BitmapUtils.isContextSafe(this)) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(R.string.never_ask_again_handle)
                            .setTitle(R.string.permissions)
                            .setCancelable(false)
                        builder.setPositiveButton(
                            R.string.settings_text
                        ) { _, _ ->
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            // The settings screen is started with FLAG_ACTIVITY_NEW_TASK, so it
                            // opens in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        val alert = builder.create()
                        alert.show()
                    }

                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                when (requestCode) {
                    50 -> addEmbeddedFragment()
                    40 -> takeScreenshot()
                }

            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }


}
