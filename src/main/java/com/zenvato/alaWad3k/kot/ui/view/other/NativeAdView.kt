/*
 * Hosts a native ad in a frame, or hides itself when UserAccount.isInsideLimitAndSubscribed is
 * true. Otherwise, unless the Huawei check skips it, it builds a GMS_TemplateView with a white
 * background. It then either binds the ad AdHelper already holds or registers a
 * NativeAdLoadCallback with the progress bar to wait for one. The one-argument constructor skips
 * initView, which leaves the layout empty.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.RemoteException
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.UserAccount
import app.ads.AdHelper
import app.ads3.StyleOptions
import app.db.StyleBuilder
import app.ui.callbacks.NativeAdLayoutHider
import app.ui.callbacks.NativeAdLoadCallback
import logging.Logger
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.view_model.ads.gms.GMS_TemplateView
import com.bumptech.glide.e_2
import java.util.Locale

class NativeAdView : ConstraintLayout {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    var gmsNativeAd: GMS_TemplateView? = null

    /**
     * Removing any child destroys the template's current ad. When nativeAd is null, the !! throws
     * and the outer catch silently ends the call, so a view without an ad is left alone.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        gmsNativeAd?.apply {
            try {
                val ad = nativeAd!!
                try {
                    ad.destroy()
                } catch (e: RemoteException) {
                    Logger.error("", e)
                }
            } catch (E: Exception) {
            }

        }
    }

    fun initView(
        context: Context,
        attrs: AttributeSet?
    ) {
        inflate(this.context, R.layout.native_ad_view, this)
        val layout: FrameLayout = findViewById(R.id.ad_frame)
        val detailBar: ProgressBar = findViewById(R.id.pbLoading)

        if (!UserAccount.isInsideLimitAndSubscribed()) {

            // on Huawei devices the GMS ad is skipped while the cached flag is set
            if (e_2.l1 == null) e_2.l1 = false

            if (
                Build.BRAND.lowercase(Locale.getDefault()) != "huawei" || !e_2.l1!!
            ) {

                gmsNativeAd = GMS_TemplateView(this.context)
                val builder = StyleBuilder(9)
                val background = ColorDrawable(Color.WHITE)
                val styles = builder.options as StyleOptions
                styles.background = background
                gmsNativeAd?.setStyles(styles as StyleOptions)
                layout.removeAllViews()
                layout.addView(gmsNativeAd)

                val adHelper = AdHelper.instance
                val callback = NativeAdLoadCallback(detailBar, this)

                with(AdHelper.nativeAd) {

                    when (this) {
                        null -> {

                            // no ad loaded yet: get notified once it arrives
                            adHelper.setCallback(callback)
                        }
                        else -> {
                            // An ad that is ready at inflation is shown at once. AdHelper.nativeAd
                            // is then cleared so the same ad is not bound into a second view, and
                            // the helper's callback is unset.
                            detailBar.visibility = View.GONE
                            gmsNativeAd?.setNativeAd(this)
                            AdHelper.nativeAd = null
                            adHelper.setCallback(null)
                        }
                    }
                }
            }
        } else {
            // Subscribed users within the limit get a GONE view plus a NativeAdLayoutHider global
            // layout listener.
            visibility = View.GONE
            try {
                viewTreeObserver.addOnGlobalLayoutListener(
                    NativeAdLayoutHider(
                        this,
                        1
                    )
                )
            } catch (E: Exception) {
                E.printStackTrace()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }


}
