/*
 * Carries choices from the font/colour picker and the settings panel into MemefierFragment's
 * fields and its TextBarController (feedback). onFontColorChosen copies the style to both objects
 * and restyles each visible bar. onResult applies the bar toggles, background colour and corner
 * rounding. It then always pops the fragment.
 */
package app.meme.fragments

import android.graphics.Typeface
import app.fontcolor.FontColorCallback
import app.utils.roundCorners
import listener.CollageListener

class MemefierCallback(
    private val owner: MemefierFragment
) : FontColorCallback, CollageListener {

    override fun onFontColorChosen(
        textColor: Int,
        strokeColor: Int,
        strokeWidth: Int,
        typeface: Typeface?,
        subTitle: Boolean,
        fontname: String?,
        gravity: Int
    ) {
        val isEnhanced = subTitle
        owner.textColor = textColor
        owner.isShadowEnabled = isEnhanced
        owner.strokeColor = strokeColor
        owner.strokeWidth = strokeWidth
        // A null fontname throws NullPointerException here. The subTitle flag feeds both
        // isShadowEnabled and isFontFallbackEnabled.
        owner.fontName = fontname!!
        owner.chosenGravity = gravity

        val feedback = owner.feedback

        feedback.strokeWidth = strokeWidth
        feedback.textColor = textColor
        feedback.strokeColor = strokeColor
        feedback.isFontFallbackEnabled = isEnhanced
        feedback.fontPath = fontname!!
        feedback.gravity = gravity

        if (feedback.isTopBarVisible) {
            feedback.setupBar(feedback.topBar!!)
            // The bar's current text is assigned again after setupBar, so the same content passes
            // through its setter once the new style is in place.
            feedback.topBar!!.text = feedback.topBar!!.text

        }

        if (feedback.isBottomBarVisible) {
            feedback.setupBar(feedback.bottomBar!!)
            feedback.bottomBar!!.text = feedback.bottomBar!!.text
        }
    }

    override fun onResult(shouldUpdate: Boolean) {
        if (shouldUpdate) {
            val feedback = owner.feedback

            val isTopBarOn = owner.isTopBarEnabled
            val isBottomBarOn = owner.isBottomBarEnabled
            val shouldRoundOff = owner.isCornerEnabled
            val colorInt = owner.barColor

            // barColor goes through feedback.textAlpha, and the background colour below is
            // whatever that property returns when read back.
            feedback.textAlpha = colorInt
            val backgroundColor = feedback.textAlpha

            // Rounding runs only while no layout is pending. For example, the first call with
            // corners on sets isLayoutPending; a later call before it clears takes the updateBars
            // branch instead.
            if (shouldRoundOff && !feedback.isLayoutPending) {
                feedback.isLayoutPending = true
                if (feedback.editActivity.editbit != null) {
                    feedback.editActivity.replaceBitmap(roundCorners(feedback.editActivity.editbit!!, false))
                }

                feedback.isAnimating = isTopBarOn

                feedback.isAnimatingBars = isBottomBarOn

                // isReady is raised only when a requested bar state differs from what is currently
                // visible.
                if (isTopBarOn != feedback.isTopBarVisible || isBottomBarOn != feedback.isBottomBarVisible) {
                    feedback.isReady = true
                }

            } else {
                feedback.updateBars(isTopBarOn, isBottomBarOn)
            }

            feedback.editActivity.editBinding.root.setBackgroundColor(backgroundColor)
        }

        // This runs whether or not shouldUpdate is true.
        owner.popBackStackSafely()
    }


}
