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
        // 10dp padding sits inside a 50dp square that is centered in a FrameLayout.
        setPadding(
            DensityUtil.dpToPx(10f, this.context), DensityUtil.dpToPx(10f, this.context),
            DensityUtil.dpToPx(10f, this.context), DensityUtil.dpToPx(10f, this.context)
        )
        id = R.id.progress_loader
        val lpProgress = FrameLayout.LayoutParams(
            DensityUtil.dpToPx(50f, this.context),
            DensityUtil.dpToPx(50f, this.context)
        )
        lpProgress.gravity = Gravity.CENTER
        layoutParams = lpProgress
        // Unless insider is set, the bar adds itself over the activity's content view, so context
        // must then be an Activity.
        if (!this.insider) (context as Activity).findViewById<FrameLayout>(android.R.id.content)
            .addView(this)
    }
}
