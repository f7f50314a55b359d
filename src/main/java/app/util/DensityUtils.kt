package app.util

import android.content.Context
import android.graphics.Point
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/** Screen sizes and dp to pixel conversions. */
object DensityUtils {

    /** Width of the screen in pixels; 0 without a context. */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    /** Height of the screen in pixels; 0 without a context. */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    @JvmStatic
    fun screenWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun height(context: Context?): Int = getScreenHeight(context)

    /** True on a tablet-sized screen (smallest width of 600 dp or more). */
    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun screenHeight(context: Context?): Int = getScreenHeight(context)

    /** [dp] in whole pixels; 0 without a context. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Number): Int {
        if (context == null) return 0
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).roundToInt()
    }

    @JvmStatic
    fun dpToPixels(context: Context?, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context?, dp: Number): Int = dpToPx(context, dp)

    /** A size already in pixels (e.g. a dimension resource), rounded to whole pixels. */
    @JvmStatic
    fun toPixels(context: Context?, px: Float): Int = px.roundToInt()

    /** Width and height of the screen in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context?): Point = Point(getScreenWidth(context), getScreenHeight(context))

    /** [dp] in pixels, not rounded; 0 without a context. */
    @JvmStatic
    fun dpToPxFloat(context: Context?, dp: Float): Float {
        if (context == null) return 0f
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    /** The width a full-width edge panel keeps while it unfolds: the screen width. */
    @JvmStatic
    fun edgePadding(context: Context?): Int = getScreenWidth(context)

    /** Whether the device's smallest screen width is under 360 dp. */
    @JvmStatic
    fun isSmallScreen(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp < 360

    /** The width a full-width panel keeps while it folds and unfolds: the screen width. */
    @JvmStatic
    fun horizontalMargin(context: Context?): Int = getScreenWidth(context)

    /** Applies a text appearance style resource to [textView]. */
    @JvmStatic
    fun applyTextAppearance(textView: TextView, resId: Int) {
        TextViewCompat.setTextAppearance(textView, resId)
    }
}

/** [dp] in whole pixels for this context. */
fun Context.dpToPx(dp: Number): Int = DensityUtils.dpToPx(this, dp)

/** [dp] in pixels, not rounded. */
@JvmName("dpToPxFloat")
fun dpToPx(context: Context?, dp: Number): Float = DensityUtils.dpToPxFloat(context, dp.toFloat())
