/*
 * Adds and removes caption bars at the top and bottom of the edit activity's image container, and
 * resizes the container to fit them. updateBars flips a side's visibility flag and calls addBar
 * for it. addBar then creates, styles and inserts a bar, or removes the existing one. If the grown
 * container would exceed the activity's maximum height, the whole container is scaled down to fit.
 * measureTextHeight lays out text the same way a bar draws it to get its pixel height. The style
 * fields are read only in setupBar, so changing them later does not restyle a bar already shown.
 */
package app.ui.edit

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.enums.FontName
import com.zenvato.alaWad3k.kot.ui.view.other.StrokeTextView

import app.listeners.LayoutSizeListener
import fonts.FontManager
import navigation.FragmentTransactions
import app.internal.k_2
import app.util.DensityUtils

class TextBarController {

    /**
     * Must be assigned before any other call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editActivity: EditActivity

    /**
     * The latest bar created for each side. The removal paths dereference these with !!, so hiding
     * a side that was never shown throws.
     */
    var topBar: StrokeTextView? = null
    var bottomBar: StrokeTextView? = null

    /**
     * Flipped by updateBars before addBar runs; addBar reads them to choose between adding and
     * removing.
     */
    var isTopBarVisible = false
    var isBottomBarVisible = false

    var strokeColor = 0
    var strokeWidth = 0
    var isFontFallbackEnabled = false
    var fontPath: String = FontName.BahliMyrid.path

    var textColor = Color.BLACK
    var gravity = Gravity.CENTER
    var textAlpha = -1

    var isAnimatingBars = false
    var isAnimating = false

    /**
     * One flag shared by both bars' text watchers: while a resize is queued, edits in either bar
     * do not queue another.
     */
    var isLayoutPending = false
    var isBarEdited = false
    /** Set when the bars to show differ from the ones shown, so the next layout pass redoes them. */
    var isReady = false
    var isFullHeightCorrected = false


    /**
     * The bottom side is handled before the top. Starting with both hidden, updateBars(true,
     * false) flips only the top flag and calls addBar(TOP, BOTTOM), which adds the top bar.
     */
    fun updateBars(top: Boolean, bottom: Boolean) {

        if (isBottomBarVisible != bottom) {
            // The flag must change before addBar, because addBar adds when the flag is set and
            // removes when it is clear.
            isBottomBarVisible = !isBottomBarVisible
            addBar(Gravity.BOTTOM, Gravity.TOP)
        }
        if (isTopBarVisible != top) {
            isTopBarVisible = !isTopBarVisible
            addBar(Gravity.TOP, Gravity.BOTTOM)
        }
        isAnimating = false
        isAnimatingBars = false

    }

    fun addBar(gravity: Int, otherGravity: Int) {

        // Adds when this side's flag is now set; otherwise takes the removal branch.
        if (gravity == Gravity.TOP && isTopBarVisible || gravity == Gravity.BOTTOM && isBottomBarVisible) {

            // A fresh view replaces the stored reference each time. Its text starts empty, so
            // setupBar gives it the placeholder.
            val newBar = if (gravity == Gravity.TOP) {
                StrokeTextView(editActivity).also { topBar = it }
            } else {
                StrokeTextView(editActivity).also { bottomBar = it }
            }

            setupBar(newBar)


            // additional height = text height + padding
            val barHeight = measureTextHeight(newBar.text.toString())

            var isFree = true

            if (!editActivity.isFullHeightLocked) {

                // With both bars shown, the new bar's height stands in for the other bar. With
                // barHeight 150, imageHeight 1000 and scaleFactor 0.9, one bar gives 1050 and two
                // give 1200; neither is above a maxHeight of 1200.
                val helperVcalue = if (isTopBarVisible && isBottomBarVisible) {
                    (barHeight * 2)
                } else barHeight

                val helperHeight = (helperVcalue + (editActivity.imageHeight * editActivity.scaleFactor)).toInt()

                editActivity.isAtFullHeightSize = helperHeight > editActivity.maxHeight

            }

            if (isBottomBarVisible || isTopBarVisible) {
                isFree = false
            }

            // Starts fully transparent so the animation below fades it in.
            newBar.alpha = 0f
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                barHeight
            )

            params.gravity = gravity

            newBar.layoutParams = params
            editActivity.bi.editContainer.addView(newBar)

            newBar.animate().alpha(1f).start()


            if (editActivity.isAtFullHeightSize) {

                // Grows the container, then scales it so its new height fits maxHeight. A 1300 px
                // container with maxHeight 1200 gets scale about 0.923, which the next addBar uses
                // as scaleFactor.
                editActivity.bi.editContainer.layoutParams.height += barHeight
                editActivity.bi.editContainer.requestLayout()

                val scale =
                    editActivity.maxHeight.toFloat() / editActivity.bi.editContainer.layoutParams.height

                editActivity.bi.editContainer.scaleX = scale
                editActivity.bi.editContainer.scaleY = scale
                editActivity.scaleFactor = scale

                if (isFree) isFullHeightCorrected = true

            } else {

                editActivity.bi.editContainer.layoutParams.height += barHeight
                editActivity.bi.editContainer.requestLayout()
            }

            if (isTopBarVisible) {

                // Moves the image down by the top bar's measured height; with no top bar it
                // returns to y 0.
                val newY = measureTextHeight(topBar!!.text.toString()).toFloat()

                editActivity.bi.editImage.animate().y(newY).start()
            } else {
                editActivity.bi.editImage.animate().y(0f).start()
            }

            // The value passed is barHeight when this call adds the top bar and 0 when it adds the
            // bottom bar.
            val otherBarHeight = if (otherGravity == Gravity.BOTTOM) barHeight else 0

            editActivity.imageAnimator.animateTo(
                otherBarHeight,
                editActivity.bi.editImage
            )

        } else {

            // Each hidden side's height is measured from that bar's current text before the bar is
            // removed.
            if (!isBottomBarVisible && gravity == Gravity.BOTTOM)
                removeBar(bottomBar, Gravity.BOTTOM, measureTextHeight(bottomBar!!.text.toString()))

            if (!isTopBarVisible && gravity == Gravity.TOP)
                removeBar(topBar, Gravity.TOP, measureTextHeight(topBar!!.text.toString()))

        }

    }

    fun setupBar(textView: StrokeTextView) {

        // placeholder if empty
        if (textView.text.isEmpty()) {
            textView.text = "دوس للكتابه"
        }

        // The size 50, the 10 dp and 6 dp paddings and the 0.95 line-spacing multiplier are
        // repeated in measureTextHeight. Changing one place without the other makes the measured
        // heights differ from what the bar draws.
        textView.setTextSize(50)
        textView.fontName = fontPath

        // with fallback enabled, a font that fails to load is replaced by Haceen
        val typeface: Typeface = if (isFontFallbackEnabled) {
            try {
                FontManager.getInstance().typefaceFromPath(textView.context, fontPath)
            } catch (e: Exception) {
                val fallback = FontManager.getInstance().typefaceFor(FontName.Haceen, textView.context)
                k_2.t(e)
                fallback
            }
        } else {
            // With fallback off, a font that fails to load lets the exception leave setupBar, and
            // the bar is not added.
            FontManager.getInstance().typefaceFromPath(textView.context, fontPath)
        }
        // Both layers get the same typeface so the stroke outline lines up with the fill text.
        textView.fillView.typeface = typeface
        textView.strokeView.typeface = typeface
        textView.setStrokeWidth(strokeWidth)
        textView.setStrokeColor(strokeColor)
        textView.setGravity(gravity)

        val horizontalPadding = DensityUtils.dpToPx(editActivity, 10)
        val verticalPadding = DensityUtils.dpToPx(editActivity, 6)
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // Line breaking is set only on API 23+, like the builder branch in measureTextHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
            textView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)

        }
        textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
        textView.setTextColor(textColor)
        textView.fillView.setLineSpacing(0f, 0.95f)
        textView.strokeView.setLineSpacing(0f, 0.95f)


        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                // The resize is posted to the container, so several edits made before it runs lead
                // to a single measurement.
                if (!isLayoutPending) {
                    isLayoutPending = true
                    editActivity.bi.editContainer.post {
                        val newHeight = measureTextHeight(
                            s.toString()
                        )
                        val currentHeight =
                            textView.layoutParams.height

                        // Layout params are reassigned only when the height actually changes,
                        // because each assignment requests a new layout.
                        if (newHeight != currentHeight) {
                            val params =
                                textView.layoutParams
                            params.height = newHeight
                            textView.layoutParams = params
                        }
                        isLayoutPending = false
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
        textView.fillView.addTextChangedListener(textWatcher)
    }

    fun measureTextHeight(text: String): Int {

        // On a density of 3, the paddings are 60 px across and 36 px down. A 1080 px container
        // then leaves 1020 px for text, and one line of height L gives L + 36.
        val paddingWidth = DensityUtils.dpToPx(editActivity, 10) * 2
        val verticalPadding = DensityUtils.dpToPx(editActivity, 6) * 2


        val width = editActivity.bi.editContainer.width
        // Layout needs a positive width, so callers get 0 before the first layout pass.
        if (width <= 0) return 0 // bail if the container isn't laid out yet

        val textPaint = TextPaint().apply {
            isAntiAlias = true
            // The size is truncated to whole pixels: 50 sp at scaled density 2.625 is 131.25,
            // which becomes 131.
            this.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    50f,
                    editActivity.resources.displayMetrics
                ).toInt().toFloat()
            // Falls back to Haceen whatever isFontFallbackEnabled holds, so a bad font still
            // yields a height here.
            typeface = try {
                FontManager.getInstance().typefaceFromPath(editActivity, fontPath)
            } catch (e: Exception) {
                FontManager.getInstance().typefaceFor(FontName.Haceen, editActivity)
            }
        }

        val availableWidth = width - paddingWidth

        val staticLayout =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder
                    .obtain(text, 0, text.length, textPaint, availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 0.95f)
                    .setIncludePad(false)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                    .setTextDirection(TextDirectionHeuristics.RTL)
                    .build()
            } else {
                // This call uses the same settings as the builder on older versions: spacing
                // multiplier 0.95, no extra spacing and no include-padding.
                StaticLayout(
                    text,
                    textPaint,
                    availableWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    0.95f,
                    0f,
                    false
                )
            }

        return staticLayout.height + verticalPadding
    }

    fun removeBar(bar: StrokeTextView?, gravity: Int, barHeight: Int) {
        FragmentTransactions.removeView(bar)

        // At full height, the container's size is left unchanged here; a LayoutSizeListener added
        // to the container's global layout receives the bar height, gravity and this controller.
        if (editActivity.isAtFullHeightSize) {
            editActivity.bi.editContainer.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutSizeListener(barHeight, gravity, 1, this)
            )
        } else {
            if (editActivity.imageHeight == barHeight && isFullHeightCorrected) {
                isFullHeightCorrected = false
            }
            // Otherwise the container shrinks by the bar's height straight away, and
            // TopBarLayoutListener is added to follow the next layout pass.
            editActivity.bi.editContainer.layoutParams.height -= barHeight
            editActivity.bi.editContainer.requestLayout()
            editActivity.bi.editContainer.viewTreeObserver.addOnGlobalLayoutListener(
                TopBarLayoutListener(gravity, this)
            )
        }
    }

}
