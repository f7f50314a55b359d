/*
 * Ad callback for the Huawei path. On success it inflates a Huawei NativeView, binds the ad's
 * title, media, source and call-to-action into it, and places it centered in the given frame. On
 * failure it only hides the ad view, and the progress bar is hidden on load and by hideProgress.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import addata.NativeAdData
import com.zenvato.alaWad3k.R
import com.huawei.hms.ads.nativead.MediaView
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeView
import callbacks.AdCallback

class NativeAdLoadCallback(private val bar: ProgressBar, private val view: NativeAdView, private val layout: FrameLayout) : AdCallback {
    override fun onAdFailed() {
        view.visibility = View.GONE
    }

    override fun onAdLoaded(ad: NativeAd?, data: NativeAdData?) {
        bar.visibility = View.GONE
        // Inflated with a null parent, so it has no layout params until addView below gives it the
        // frame's default FrameLayout params, which the last two lines then adjust.
        val adView = ViewGroup.inflate(view.context, R.layout.huawei_native_ad, null) as NativeView

        // With a null ad, the unbound inflated template is still added to the frame.
        ad?.let {
            adView.titleView = adView.findViewById(R.id.ad_title)
            (adView.titleView as TextView).text = ad.title
            adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
            adView.mediaView.setMediaContent(ad.mediaContent)
            adView.adSourceView = adView.findViewById(R.id.ad_source)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

            if (ad.adSource != null) (adView.adSourceView as TextView).text = ad.adSource
            // INVISIBLE rather than GONE keeps the missing field's space in the layout.
            adView.adSourceView.visibility = if (ad.adSource == null) View.INVISIBLE else View.VISIBLE

            if (ad.callToAction != null) (adView.callToActionView as Button).text = ad.callToAction
            adView.callToActionView.visibility = if (ad.callToAction == null) View.INVISIBLE else View.VISIBLE

            adView.setNativeAd(ad)
        }

        // Clearing first leaves only this ad view in the frame, even if the callback fires more
        // than once.
        layout.removeAllViews()
        layout.addView(adView)
        (adView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        (adView.layoutParams as FrameLayout.LayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun hideProgress() {
        bar.visibility = View.GONE
    }
}
