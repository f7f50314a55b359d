/*
 * Ad callback for the GMS template path. On failure it hides the view and collapses it after
 * layout through GlobalLayoutRemover. On load it hides the progress bar and passes the data to the
 * view's template, if one exists.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.view.View
import android.widget.ProgressBar
import addata.NativeAdData
import com.huawei.hms.ads.nativead.NativeAd
import errors.ErrorLogger
import callbacks.AdCallback

class GmsAdCallback(private val bar: ProgressBar, private val view: NativeAdView) : AdCallback {
    override fun onAdFailed() {
        view.visibility = View.GONE

        try {
            view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutRemover(view))
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
        }
    }

    override fun onAdLoaded(ad: NativeAd?, data: NativeAdData?) {
        bar.visibility = View.GONE
        view.gmsNativeAd?.setNativeAd(data)
    }

    override fun hideProgress() {
        bar.visibility = View.GONE
    }
}
