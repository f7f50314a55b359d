package app.util

import android.content.Context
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
}
