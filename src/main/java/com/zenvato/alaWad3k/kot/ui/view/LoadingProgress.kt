/*
 * Indeterminate spinner using the progress drawable, 50dp square with 10dp padding, centered
 * through FrameLayout parameters and given the progress_loader id. Unless insider is true, it adds
 * itself to the activity's content frame during construction; an insider instance must be added by
 * its caller.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zenvato.alaWad3k.R
import app.util.DensityUtils

class LoadingProgress : ProgressBar {
    var insider = false

    constructor(context: Context?, insider: Boolean) : super(context) {
        this.insider = insider
        setBackgroundResource(R.drawable.progress)
        isIndeterminate = true
        setPadding(
            DensityUtils.dpToPx(this.context, 10f), DensityUtils.dpToPx(this.context, 10f),
            DensityUtils.dpToPx(this.context, 10f), DensityUtils.dpToPx(this.context, 10f)
        )
        id = R.id.progress_loader
        val lpProgress = FrameLayout.LayoutParams(
            DensityUtils.dpToPx(this.context, 50f),
            DensityUtils.dpToPx(this.context, 50f)
        )
        lpProgress.gravity = Gravity.CENTER
        layoutParams = lpProgress
        // Here the context must be an Activity, or the cast throws.
        if (!this.insider) (context as Activity).findViewById<FrameLayout>(android.R.id.content)
            .addView(this)
    }
}
