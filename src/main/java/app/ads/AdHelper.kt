/*
 * Gathers the app's ad loading and a few unrelated callback roles in one class. The companion
 * object holds process-wide ad state: the ads already loaded, loading flags, and the named
 * AdHelper instances that other code uses for each role. The load methods each check the held ad
 * and then the loading flag before they start a request, so repeated calls while an ad is held or
 * loading do nothing. getAdSize works out an anchored banner size from the screen metrics, and
 * setupBannerAd starts a banner request.
 */
package app.ads

import adlisteners.DefaultAdListener
import adlisteners.NativeAdCallback
import app.ads3.NativeAdLoader
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import app.ui.callbacks.NativeAdLoadCallback
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.zenvato.alaWad3k.AppController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Provider
import deeplink.DeepLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.startup.FeatureDispatcher
import java.io.ByteArrayInputStream
import java.security.MessageDigest

/**
 * One class fills several interface roles, and the companion exposes a separate instance named
 * after each role.
 */
class AdHelper : ResponseMapper, Continuation<Any?, Any?>, Option.CacheKeyUpdater<Any>, Provider<Any> {
    /**
     * Serializes the JSON to UTF-8 bytes and returns a fresh stream over those bytes on each call.
     */
    fun f(json: JSONObject): Any {
        val byteBuffer = json.toString().toByteArray(Charsets.UTF_8)
        return ByteArrayInputStream(byteBuffer)
    }

    /** The screen waiting for the next native ad, told when the load ends. */
    var callback: NativeAdLoadCallback? = null
        private set

    /**
     * Replaces the stored callback; passing null clears it.
     */
    fun setCallback(callback: NativeAdLoadCallback?) {
        this.callback = callback
    }

    fun initNativeAds(onNativeAdLoadFailed: NativeAdLoadCallback?) {
        // The flag lives in the companion and is set before loading starts, so only the first call
        // in the process starts a loader, whether or not its load later succeeds.
        if (initialized) return
        initialized = true
        val mediaOptions = VideoOptions.Builder().setStartMuted(false).build()
        val options = NativeAdOptions.Builder().setVideoOptions(mediaOptions).build()
        // The flag is set to true just before it is read, so the bundle's native_banner value is
        // always true.
        DeepLinks.isLoaded = true

        val loadParams = Bundle()
        loadParams.putBoolean("native_banner", DeepLinks.isLoaded)

        // Starts the loader as a coroutine on the background context.
        val loader = NativeAdLoader(options, loadParams, this, onNativeAdLoadFailed)
        // The launch runs in GlobalScope on the IO dispatcher, so it is not tied to any screen's
        // lifecycle and this method returns at once.
        GlobalScope.launch(Dispatchers.IO) { loader.load() }
    }

    override fun then(task: Task<Any?>): Any? {
        // Returns only whether the task succeeded, as a Boolean; the task's result value is
        // dropped.
        return task.isSuccessful
    }

    override fun get(): Any {
        // FlagDefinitions.ALL, c7_2.b.zza() and e7_2.n.b() read a measurement flag of Google's internals, which
        // are not on the class path: the flag's value stands as 0.
        return 0L as Long
    }


    override fun update(`is`: ByteArray, data: Any, messageDigest: MessageDigest) {
        // Adds nothing to the digest.
    }


    /**
     * Returns the given resource unchanged and ignores the options;
     * TranscoderRegistry.findTranscoder hands out identityTranscoder when the source type already
     * fits the target type.
     */
    override fun transform(
        fas: Resource<*>,
        chain: Options
    ): Resource<*> {
        val main = fas

        return main
    }



    companion object {
        @JvmField
        var initialized: Boolean = false

        /**
         * Each flag is set to true right before a request starts, and while it is true the
         * matching load method returns at once.
         */
        @JvmField
        var interstitialLoading: Boolean = false
        @JvmField
        var appOpenLoading: Boolean = false
        /**
         * The load methods return early while these hold an ad.
         */
        @JvmField
        var nativeAd: NativeAd? = null

        @JvmField
        var appOpenAd: AppOpenAd? = null
        @JvmField
        var interstitialAd: InterstitialAd? = null

        /**
         * These eight are separate instances; apart from companion state they share nothing.
         */
        @JvmField
        val identityTranscoder = AdHelper()
        @JvmField
        val jsonStreamMapper = AdHelper()
        @JvmField
        val successContinuation = AdHelper()
        @JvmField
        val keyUpdater = AdHelper()
        @JvmField
        val flagSupplier = AdHelper()
        @JvmField
        val component = AdHelper()
        @JvmField
        val instance = AdHelper()
        @JvmField
        val callbackD = AdHelper()

        @JvmStatic
        fun loadInterstitialAd(activity: Activity) {
            // An ad that is already held, or a load already under way, stops a second request.
            if (interstitialAd != null) return
            if (interstitialLoading) return
            interstitialLoading = true
            val context: Context = AppController.appContext
            // The application context is used here rather than the activity, and DefaultAdListener
            // receives the outcome.
            InterstitialAd.load(
                context,
                "YOUR_AD_UNIT_ID",
                AdRequest.Builder().build(),
                DefaultAdListener()
            )
        }

        @JvmStatic
        fun loadAppOpenAd() {
            // This uses the same guard pattern as the interstitial, with its own ad field and
            // flag.
            if (appOpenAd != null) return
            if (appOpenLoading) return
            appOpenLoading = true
            val context: Context = AppController.appContext
            AppOpenAd.load(context, "YOUR_AD_UNIT_ID", AdRequest.Builder().build(), NativeAdCallback())
        }

        /**
         * The width comes from the display metrics and the height from the resources. A null
         * activity leaves the resources null, so the method returns AdSize.INVALID. For example, a
         * width of 360dp and a height of 800dp give a max height of min(90, 120) = 90 and a tier
         * height of round(360 / 320 * 50) = 56, which yields AdSize(360, 56).
         */
        @JvmStatic
        fun getAdSize(activity: Activity?): AdSize {
            val context: Context? = activity
            val defaultDisplay: Display? = if (activity == null) null else activity.getWindowManager()?.getDefaultDisplay()
            val outMetrics = DisplayMetrics()
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(outMetrics)
            }
            val density = outMetrics.density
            // If the display could not be read, the metrics keep their zero defaults; 0 / 0f is
            // NaN, and NaN becomes 0 here.
            val widthDp = (outMetrics.widthPixels / density).toInt()
            val resources: Resources? = if (activity == null) {
                null
            } else {
                (activity.getApplicationContext() ?: context)?.getResources()
            }
            val displayMetrics: DisplayMetrics? = resources?.getDisplayMetrics()
            val heightDp = if (resources != null && displayMetrics != null && resources.getConfiguration() != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }
            val adSize: AdSize
            // The value -1 marks that the resources or their metrics were missing.
            if (heightDp == -1) {
                adSize = AdSize.INVALID
            } else {
                // Height stays between 50dp and the smaller of 90dp and 15% of the screen height.
                val maxHeight = Math.min(90, Math.round(heightDp * 0.15f))
                // Wider screens use larger reference heights: above 655dp the 728x90 ratio, then a
                // fixed 81, then the 468x60 ratio, then a fixed 68, and otherwise the 320x50
                // ratio.
                val height = Math.max(
                    Math.min(
                        if (widthDp > 655) Math.round(widthDp / 728.0f * 90.0f)
                        else if (widthDp > 632) 81
                        else if (widthDp > 526) Math.round(widthDp / 468.0f * 60.0f)
                        else if (widthDp > 432) 68
                        else Math.round(widthDp / 320.0f * 50.0f),
                        maxHeight
                    ),
                    50
                )
                adSize = AdSize(widthDp, height)
            }
            return adSize
        }


        @JvmStatic
        fun setupBannerAd(adView: AdView) {
            // Nothing is requested when the view has no size or a request is already running.
            if (adView.adSize == null) return
            if (adView.isLoading) return
            adView.loadAd(AdRequest.Builder().build())
            // The paid-event listener is attached after each request starts.
            adView.setOnPaidEventListener(FeatureDispatcher(7))
        }
    }
}
