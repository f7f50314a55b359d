/*
 * Holds a native ad and shows its headline centred in a full-width text view; setStyles takes the
 * background only when it is a Drawable.
 */
package com.zenvato.alaWad3k.kot.view_model.ads.gms

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.ads3.StyleOptions
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows a loaded native ad: its headline over the background the styles give.
 */
class GMS_TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The ad on show, or null. */
    var nativeAd: NativeAd? = null
        private set

    /**
     * The headline view is added while the view is constructed, so it already exists when
     * setNativeAd runs.
     */
    private val headline = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setStyles(styles: StyleOptions) {
        (styles.background as? Drawable)?.let { background = it }
    }

    /**
     * The ad is kept so that nativeAd can hand it back; the view shows only its headline.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        headline.text = ad.headline
    }
}
