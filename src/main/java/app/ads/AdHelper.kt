package app.ads

import adconfig.AdConfig
import adlisteners.DefaultAdListener
import adlisteners.NativeAdCallback
import app.ads3.NativeAdLoader
import adsdk.AdCallbackWrapper
import adsdk.BannerSize
import adsdk.MediaOptions
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.Display
import app.ui.callbacks.NativeAdLoadCallback
import codec.CodecOptions
import codec.KeyUpdater
import com.zenvato.alaWad3k.AppController
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.cv
import com.google.android.gms.internal.ads.dv
import com.google.android.gms.internal.ads.fh_2
import com.google.android.gms.internal.ads.np
import com.google.android.gms.internal.ads.ou
import com.google.android.gms.internal.ads.pi_2
import com.google.android.gms.internal.ads.pp
import com.google.android.gms.internal.ads.qi_2
import com.google.android.gms.internal.ads.si_2
import com.google.android.gms.internal.ads.tw
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import components.AdComponent
import contexts.ContextCombiner
import kotlin.coroutines.CoroutineContext
import coroutinecontext.EmptyCtx
import kotlinx.coroutines.Dispatchers
import coroutines.BaseCoroutine
import coroutines.LazyCoroutine
import coroutines.StandaloneCoroutine
import deeplink.DeepLinks
import engine.OptionsBuilder
import engine.Resource
import flags.FlagDefinitions
import flags.ValueSupplier
import fullscreen.FullScreenAd
import interceptors.InterceptorKey
import logging.Logger
import nativeads.NativeAdHolder
import nativeads.NativeOptions
import org.json.JSONObject
import requests.RequestConverter
import app.startup.FeatureDispatcher
import java.io.ByteArrayInputStream
import java.security.MessageDigest

/**
 * The class holds no instance state; the companion creates one instance per interface role, and
 * each behaves the same.
 */
class AdHelper : ResponseMapper, np, Continuation<Any?, Any?>, KeyUpdater, ValueSupplier, AdComponent {
    override fun f(json: JSONObject): Any {
        val byteBuffer = json.toString().toByteArray(pp.a)
        return ByteArrayInputStream(byteBuffer)
    }

    fun initNativeAds(onNativeAdLoadFailed: NativeAdLoadCallback) {
        // The flag is set before loading starts, so later calls do nothing even if this load
        // fails, unless something else clears it.
        if (initialized) return
        initialized = true
        val mediaBuilder = OptionsBuilder(1)
        mediaBuilder.enabled = false
        val mediaOptions = MediaOptions(mediaBuilder)
        val optionsBuilder = NativeOptions()
        optionsBuilder.mediaOptions = mediaOptions
        val options = NativeOptions(optionsBuilder)
        DeepLinks.isLoaded = true

        val loadParams = Bundle()
        // DeepLinks.isLoaded was set just above, so native_banner is true here.
        loadParams.putBoolean("native_banner", DeepLinks.isLoaded)

        // Starts the loader as a coroutine on the background context.
        var context: CoroutineContext = Dispatchers.IO
        val loader = NativeAdLoader(options, loadParams, this, onNativeAdLoadFailed, null)
        val empty = EmptyCtx.INSTANCE
        // 2 and 1 is 0, so the background context is kept; 2 and 2 is 2, so start is 1 and a
        // StandaloneCoroutine is always built below.
        if ((2 and 1) != 0) {
            context = empty
        }
        val start = if ((2 and 2) != 0) 1 else 0
        var combined = ContextCombiner.combine(empty, context, true)
        val defaultDispatcher = Dispatchers.Default
        // The default dispatcher is added only when no interceptor is present, so one already in
        // the context takes precedence.
        if (combined !== defaultDispatcher && combined.get(InterceptorKey.KEY) == null) {
            combined = combined.plus(defaultDispatcher)
        }
        val coroutine: BaseCoroutine = if (start == 2) {
            LazyCoroutine(combined, loader)
        } else {
            StandaloneCoroutine(combined, true)
        }
        coroutine.start(start, coroutine, loader)
    }

    /**
     * A failed task yields false instead of rethrowing its exception.
     */
    override fun then(task: Task<Any?>): Any? {
        return task.isSuccessful
    }

    override fun get(): Any {
        FlagDefinitions.ALL
        c7_2.b.zza()
        // Throws ClassCastException if the value is not a Long.
        return e7_2.n.b() as Long
    }


    override fun updateDigest(`is`: ByteArray, data: Any?, messageDigest: MessageDigest) {
        // Adds nothing to the digest.
    }


    override fun interceptRequest(
        fas: Resource,
        chain: CodecOptions
    ): Resource {
        // Returns the resource unchanged; chain is not consulted.
        val main = fas

        return main
    }



    companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var interstitialLoading: Boolean = false
        @JvmField
        var appOpenLoading: Boolean = false
        @JvmField
        var nativeAd: NativeAdHolder? = null

        @JvmField
        var appOpenAd: dv? = null
        @JvmField
        var interstitialAd: FullScreenAd? = null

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

        @JvmStatic
        fun loadInterstitialAd(activity: Activity) {
            // Skips when an ad is cached or a load has begun; the loading flag is raised before
            // the request and nothing here lowers it.
            if (interstitialAd != null) return
            if (interstitialLoading) return
            interstitialLoading = true
            // Uses the application context, so the activity argument plays no part.
            val context: Context = AppController.appContext()
            val config = AdConfig(20)
            FullScreenAd.load(
                context,
                "YOUR_AD_UNIT_ID",
                AdCallbackWrapper(config),
                DefaultAdListener()
            )
        }

        @JvmStatic
        fun loadAppOpenAd() {
            // Same guard as the interstitial: a cached ad or a started load blocks another
            // request.
            if (appOpenAd != null) return
            if (appOpenLoading) return
            appOpenLoading = true
            val context: Context = AppController.appContext()
            val config = AdConfig(20)
            val request = qi_2(config.extras as pi_2)
            val listener = NativeAdCallback()
            val loader = dv(context)
            try {
                val service: ou? = loader.a
                // With no service present, no request is sent; a RemoteException is logged, not
                // rethrown.
                if (service != null) {
                    service.W0(RequestConverter.convert(loader.b, request), cv(listener, loader))
                }
            } catch (e: RemoteException) {
                Logger.error("#007 Could not call remote method.", e)
            }
        }

        @JvmStatic
        fun getAdSize(activity: Activity?): BannerSize {
            // With a null activity no metrics are read, heightDp is -1 and the result is
            // BannerSize.INVALID, still marked adaptive.
            val context: Context? = activity
            val defaultDisplay: Display? = if (activity == null) null else activity.getWindowManager()?.getDefaultDisplay()
            val outMetrics = DisplayMetrics()
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(outMetrics)
            }
            val density = outMetrics.density
            val widthDp = (outMetrics.widthPixels / density).toInt()
            BannerSize.STANDARD
            tw.b
            val resources: Resources? = if (activity == null) {
                null
            } else {
                (activity.getApplicationContext() ?: context)?.getResources()
            }
            val displayMetrics: DisplayMetrics? = resources?.getDisplayMetrics()
            // Height comes from resource metrics while width comes from the display, so the two
            // can describe different areas.
            val heightDp = if (resources != null && displayMetrics != null && resources.getConfiguration() != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }
            val adSize: BannerSize
            if (heightDp == -1) {
                adSize = BannerSize.INVALID
            } else {
                // Height stays between 50dp and the smaller of 90dp and 15% of the screen height.
                val maxHeight = Math.min(90, Math.round(heightDp * 0.15f))
                // The 50dp floor is applied last, so it wins over the cap: a 300dp-tall screen
                // gives a cap of 45 but a height of 50. For 360dp wide on a 640dp screen: cap
                // min(90, 96) = 90, height round(360 / 320 * 50) = 56.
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
                adSize = BannerSize(widthDp, height)
            }
            adSize.adaptive = true
            return adSize
        }


        @JvmStatic
        fun setupBannerAd(adView: AdView) {
            // Banners without a size are never loaded.
            if (adView.adSize == null) return
            val client: si_2 = adView.a
            var alreadyLoading: Boolean
            try {
                val manager: fh_2? = client.i
                // A RemoteException counts as not loading, so the load still goes ahead.
                alreadyLoading = if (manager != null) manager.G2() else false
            } catch (e: RemoteException) {
                Logger.error("#007 Could not call remote method.", e)
                alreadyLoading = false
            }
            if (alreadyLoading) return
            adView.a(AdCallbackWrapper(AdConfig(20)))
            adView.setOnPaidEventListener(FeatureDispatcher(7))
        }
    }
}
