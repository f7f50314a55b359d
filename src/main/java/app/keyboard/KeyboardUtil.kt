package app.keyboard

import android.app.Activity
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Shows and hides the soft keyboard; also the tint the face-cut buttons take. */
object KeyboardUtil {

    /** Opens the soft keyboard for the activity's focused view. */
    @JvmStatic
    fun showKeyboard(activity: Activity?) {
        if (activity == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val view = activity.currentFocus
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            @Suppress("DEPRECATION")
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    /** Closes the soft keyboard that [view] (or else the activity's focused view) has open. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View?) {
        if (activity == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
        imm.hideSoftInputFromWindow(target.windowToken, 0)
        view?.clearFocus()
    }

    /**
     * A colour filter that turns the hue by [hue] degrees, raises the saturation by [saturation]
     * percent and the brightness by [brightness] (0 to 255 scale); all 0 leaves the colours as
     * they are.
     */
    @JvmStatic
    fun colorFilter(hue: Float, saturation: Float, brightness: Float): ColorFilter {
        val matrix = ColorMatrix()
        val sat = ColorMatrix()
        sat.setSaturation(1f + saturation / 100f)
        matrix.postConcat(sat)
        val rotate = ColorMatrix()
        val rad = Math.toRadians(hue.toDouble())
        val c = cos(rad).toFloat()
        val k = (1f - c) / 3f
        val t = sin(rad).toFloat() / sqrt(3f)
        rotate.set(
            floatArrayOf(
                c + k, k - t, k + t, 0f, 0f,
                k + t, c + k, k - t, 0f, 0f,
                k - t, k + t, c + k, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        val rotateG = ColorMatrix()
        val rotateB = ColorMatrix()
        if (hue != 0f) {
            matrix.postConcat(rotate)
            matrix.postConcat(rotateG)
            matrix.postConcat(rotateB)
        }
        val bright = ColorMatrix(
            floatArrayOf(
                1f, 0f, 0f, 0f, brightness,
                0f, 1f, 0f, 0f, brightness,
                0f, 0f, 1f, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            )
        )
        matrix.postConcat(bright)
        return ColorMatrixColorFilter(matrix)
    }

    /**
     * The colour filter tintBitmap draws with: the hue turned by [hue] degrees, the saturation and
     * brightness raised by [saturation] and [brightness], as the glow and edit sliders give them;
     * -250 marks a value the user left as it is.
     */
    @JvmStatic
    fun colorMatrixFilter(hue: Float, saturation: Float, brightness: Float): ColorFilter {
        fun given(value: Float) = if (value == -250f) 0f else value
        return colorFilter(given(hue), given(saturation), given(brightness))
    }
}
