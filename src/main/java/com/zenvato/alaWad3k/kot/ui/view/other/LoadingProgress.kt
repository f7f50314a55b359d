/*
 * A 50 dp indeterminate progress spinner with id progress_loader. Unless insider is true, it adds
 * itself, centred, over the calling Activity's content frame as soon as it is built.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zenvato.alaWad3k.R
import app.util.dpToPx

class LoadingProgress(context: Context, insider: Boolean) : ProgressBar(context) {
    /**
     * Declared above init, so its false initializer runs first and the init block's copy of the
     * constructor argument is the value that remains.
     */
    var insider = false
    init {
        try {
            this.insider = insider
            setBackgroundResource(R.drawable.progress)
            isIndeterminate = true
            setPadding(
                context.dpToPx(10f),
                context.dpToPx(10f),
                context.dpToPx(10f),
                context.dpToPx(10f)
            )
            id = R.id.progress_loader
            val lp = FrameLayout.LayoutParams(
                context.dpToPx(50f),
                context.dpToPx(50f)
            )
            lp.gravity = Gravity.CENTER
            layoutParams = lp
            // This cast needs an Activity context. Any other context throws, and the catch prints
            // the exception and leaves the spinner unattached.
            if (!this.insider) (context as Activity).findViewById<FrameLayout>(android.R.id.content)
                .addView(this)
            //findViewById ater any setContentView!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
