/*
 * A layout that shows one native ad, or hides itself for premium users. On XML inflation it uses
 * Huawei ads when the brand is huawei and Huawei Mobile Services are present, and otherwise a GMS
 * template fed through NativeAdProvider. Only one GmsAdCallback is registered with the provider at
 * a time; it is tracked in a shared companion field, and attach and detach pass that registration
 * between instances.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.RemoteException
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import repository.LikeRepository
import device.HuaweiState
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.view_model.ads.gms.GMS_TemplateView
import com.huawei.hms.api.HuaweiMobileServicesUtil
import trace.TraceLogger
import errors.ErrorLogger
import hms.AdLoader
import remote.RemoteAdHandle
import provider.GmsStyles
import provider.NativeAdProvider

class NativeAdView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAd()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        loadAd()
    }

    var gmsNativeAd: GMS_TemplateView? = null

    private var gmsCallback: GmsAdCallback? = null

    companion object {
        /**
         * Shared by all instances, this holds the callback currently set on NativeAdProvider and
         * is compared by identity, so a view only replaces or clears a registration it does not
         * already own.
         */
        private var registeredCallback: GmsAdCallback? = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers this view's callback if another view took the listener while this one was
        // detached; gmsCallback is only set when loadAd found no pending ad.
        gmsCallback?.let { q ->
            if (registeredCallback !== q) {
                registeredCallback = q
                NativeAdProvider.setListener(q)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the provider listener only if it still points at this view's callback, so
        // detaching an older view does not unhook a newer one.
        if (gmsCallback != null && registeredCallback === gmsCallback) {
            registeredCallback = null
            NativeAdProvider.setListener(null)
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

        gmsNativeAd?.let {
            try {
                // The cast throws when the template's ad is not a RemoteAdHandle; that exception
                // falls into the outer catch and is ignored, while a RemoteException from destroy
                // is traced.
                val handle = it.nativeAd as RemoteAdHandle
                try {
                    handle.remote.destroy()
                } catch (ex: RemoteException) {
                    TraceLogger.log("", ex)
                }
            } catch (ex: Exception) {
                // failures while releasing the ad are ignored
            }
        }
    }

    fun loadAd() {
        inflate(context, R.layout.native_ad_view, this)
        val layout: FrameLayout = findViewById(R.id.ad_frame)
        val bar: ProgressBar = findViewById(R.id.pbLoading)

        if (!LikeRepository.isPremium()) {
            // The services check runs once per process and is cached in HuaweiState; the result is
            // treated as available only when the call returns 0, and an exception counts as
            // unavailable.
            if (HuaweiState.available == null) {
                HuaweiState.available = try {
                    HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(AppController.appContext()) == 0
                } catch (ex: Exception) {
                    false
                }
            }

            // Huawei devices with mobile services get Huawei ads, all others the GMS template
            if (Build.BRAND.toLowerCase() == "huawei" && HuaweiState.available == true) {
                AdLoader.load(NativeAdLoadCallback(bar, this, layout))
            } else {
                gmsNativeAd = GMS_TemplateView(context)
                gmsNativeAd?.setStyles(GmsStyles().apply { background = ColorDrawable(Color.WHITE) })
                layout.removeAllViews()
                layout.addView(gmsNativeAd)

                val q = GmsAdCallback(bar, this)

                // If an ad arrived before any listener was set, it is shown at once and the
                // provider is cleared; otherwise this callback is registered and waits for the
                // next ad.
                NativeAdProvider.pendingAd?.let { ad ->
                    q.onAdLoaded(null, ad)
                    NativeAdProvider.pendingAd = null
                    NativeAdProvider.setListener(null)
                } ?: run {
                    gmsCallback = q
                    registeredCallback = q
                    NativeAdProvider.setListener(q)
                }
            }
        } else {
            // For premium users the view is hidden, then collapsed to zero height after the next
            // layout pass, following the same steps as GlobalLayoutRemover.
            visibility = View.GONE

            try {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            layoutParams.height = 0
                            requestLayout()
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                        }
                    }
                })
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
            }
        }
    }
}
