package app.ads3

import android.os.Bundle
import android.os.RemoteException
import app.adlog.AdLog
import app.adowner.AdOwner
import app.adrequest.RequestConverter
import app.ads.AdHelper
import app.ads2.AdLoadListener
import app.db.DbRequest
import app.handlers.NativeAdLoadedHandler
import app.utils.AdLoaderBuilder
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.internal.ads.of_2
import com.google.android.gms.internal.ads.qi_2
import com.google.android.gms.internal.ads.zm_2
import app.internal.k_2

internal class NativeAdLoader(
    private val owner: AdOwner,
    private val extras: Bundle,
    private val adManager: AdHelper,
    private val adListener: AdLoadListener
) {

    /**
     * Listeners are attached to the service before build(), so they are in place before the
     * request is sent.
     */
    fun load() {
        val context = k_2.m()
        val builder = AdLoaderBuilder(
            context,
            "ca-app-pub-0000000000000000/0000000000"
        )
        val service = builder.service

        builder.withOwner(owner)

        // listeners are registered directly on the loader service; failures are only logged
        val loadedHandler = NativeAdLoadedHandler(7, adManager, adListener)
        // A RemoteException here is only logged, and the rest of the setup still runs.
        try {
            service.d1(zm_2(loadedHandler, 1))
        } catch (e: RemoteException) {
            AdLog.warn("Failed to add google native ad listener", e)
        }

        val callbacks = PlayerCallbacks(adListener)
        try {
            service.X2(of_2(callbacks))
        } catch (e: RemoteException) {
            AdLog.warn("Failed to set AdListener.", e)
        }

        val adLoader = builder.build()

        // A RemoteException from the load call is logged by the inner catch; other exceptions from
        // building or sending the request go to the outer catch.
        try {
            val requestBuilder = DbRequest.Builder(20)
            // The extras bundle is attached under FacebookAdapter.
            requestBuilder.addExtrasBundle(extras, FacebookAdapter::class.java)
            val request = qi_2(requestBuilder.result)
            try {
                adLoader.service.P1(RequestConverter.convert(adLoader.context, request))
            } catch (loadError: RemoteException) {
                AdLog.error("Failed to load ad.", loadError)
            }
        } catch (e: Exception) {
            k_2.t(e)
        }
    }
}
