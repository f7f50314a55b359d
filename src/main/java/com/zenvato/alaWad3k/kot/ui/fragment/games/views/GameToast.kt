/*
 * Shows one toast as a bar added to the bottom of an activity's content view: it slides up when
 * created, slides away after three seconds or on the exit button, and then removes itself from its
 * parent. Removal triggers onDetachedFromWindow, which calls the DismissListener, drops the head
 * of the shared toastQueue, clears isShowing and calls showNextAchievementToast on the companion's
 * MultiFactory. The companion fields are shared by every GameToast, so the queue head must be this
 * toast's item when it detaches.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvato.alaWad3k.R
import app.util.DensityUtils
import app.guessgame.lobby.CustomTypefaceSpan
import com.bumptech.glide.Glide
import app.animation2.MultiFactory
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.spannable.SpanFactory
import toast.DismissListener
import app.toast.ToastItem

@SuppressLint("ViewConstructor")
internal class GameToast(activity: Activity, toastItem: ToastItem, onDismiss: DismissListener) : ConstraintLayout(activity) {

    companion object {
        internal val toastQueue = ArrayList<ToastItem>()
        var isShowing: Boolean = false
        private val lock = MultiFactory(1, 0)
    }

    var hasBeenDismissed = false
    var toastItem = toastItem
    var onDismissed = onDismiss

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.contest_toast, this)

        // add view to views stack
        val content: ViewGroup = (context as Activity).findViewById<FrameLayout>(android.R.id.content)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM

        content.addView(this, params)

        val title = findViewById<TextView>(R.id.title)

        val typeface = Typeface.createFromAsset(activity.assets, activity.getString(R.string.cairo_bold))
        val icon = findViewById<ImageView>(R.id.icon)

        val sb = SpannableBuilder().apply {
            append(toastItem.title)
            append(" - ")
            // toastItem.color must be a string Color.parseColor accepts, such as "#RRGGBB", or it
            // throws IllegalArgumentException.
            appendStyled(toastItem.extraText,
                    // to be highlighted
                    SpanFactory.colorSpan(Color.parseColor(toastItem.color)),
                    // font for the text
                    StyledSpan(CustomTypefaceSpan(typeface, 5))
            )
        }

        title.setText(sb)

        // initial translation
        translationY = DensityUtils.dpToPx(activity, 50).toFloat()
        // Starts 50 dp below its resting place and animates to 40 dp above it over 500 ms, a 90 dp
        // rise.
        animate().translationY(-DensityUtils.dpToPx(activity, 40).toFloat()).setDuration(500).start()

        findViewById<View>(R.id.exit_button).setOnClickListener { dismiss() }

        // The 3000 ms auto-close and the exit button may both fire; hasBeenDismissed turns the
        // later call into a no-op.
        postDelayed({ dismiss() }, 3000) // close if still open

        Glide.with(this).load(R.drawable.small_icon).into(icon)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDismissed.onDismiss()
        // removeAt(0) throws if the queue is empty, and it runs on any detach, including when the
        // activity's window goes away.
        toastQueue.removeAt(0)
        isShowing = false
        lock.showNextAchievementToast()
    }


    fun dismiss() {
        if (hasBeenDismissed) return
        hasBeenDismissed = true
        // Slides down to 140 dp over 500 ms, then removes itself from its parent, which leads to
        // onDetachedFromWindow.
        animate().translationY(DensityUtils.dpToPx(context, 140).toFloat())
                .setDuration(500).withEndAction {
                    (parent as? ViewGroup)?.removeView(this)
                }.start()
    }

}
