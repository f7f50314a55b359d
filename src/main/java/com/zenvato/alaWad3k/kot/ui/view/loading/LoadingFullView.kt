/*
 * Covers the calling activity's content with a full-size, semi-transparent layer holding a
 * LoadingProgress view, and attaches itself as soon as it is constructed.
 */
package com.zenvato.alaWad3k.kot.ui.view.loading

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.other.LoadingProgress
import errors.ErrorLogger

class LoadingFullView : FrameLayout {

    constructor(context: Context) : super(context) {

        // The context must be an Activity; this cast is outside the try, so any other context
        // throws ClassCastException.
        val container: ViewGroup = (context as Activity).findViewById<FrameLayout>(android.R.id.content)
        setBackgroundResource(R.drawable.progress)
        setBackgroundColor(Color.parseColor("#9E000000"))
        id = R.id.progress_loader_full
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Being clickable, the layer takes touches so views beneath it don't get them.
        isClickable = true
        isEnabled = true
        // A failure to attach, such as this view already having a parent, is logged rather than
        // thrown.
        try {
            container.addView(this)
            addView(LoadingProgress(context, true))
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
        }
    }
}
