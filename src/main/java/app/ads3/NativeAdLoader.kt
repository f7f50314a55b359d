package app.ads3

import android.os.Bundle
import app.ads.AdHelper
import app.ads2.AdLoadListener
import app.handlers.NativeAdLoadedHandler
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.internal.k_2

internal class NativeAdLoader(
    private val owner: NativeAdOptions,
    private val extras: Bundle,
    private val adManager: AdHelper,
    private val adListener: AdLoadListener?
) {

    /**
     * Listeners are attached to the service before build(), so they are in place before the
     * request is sent.
     */
    fun load() {
        val context = k_2.m()
        val builder = AdLoader.Builder(
            context,
            "ca-app-pub-0000000000000000/0000000000"
        )

        builder.withNativeAdOptions(owner)

        // listeners are registered on the loader before build(), so they are in place before the
        // request is sent
        val loadedHandler = NativeAdLoadedHandler(7, adManager, adListener)
        builder.forNativeAd(loadedHandler)

        val callbacks = PlayerCallbacks(adListener)
        builder.withAdListener(callbacks)

        val adLoader = builder.build()

        // Exceptions from building or sending the request are reported, not thrown.
        try {
            // The extras bundle is attached under FacebookAdapter.
            val request = AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
                .build()
            adLoader.loadAd(request)
        } catch (e: Exception) {
            k_2.t(e)
        }
    }
}
