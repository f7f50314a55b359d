/*
 * Animates a view's layout width and height from a start size toward a target size, computing both
 * dimensions from the interpolated time on every frame.
 */
package app.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import app.util3.CommonUtils

class ExpandAnimation(
    val view: View,
    val targetWidth: Float,
    val targetHeight: Float,
    val startWidth: Float,
    val startHeight: Float
) :
    Animation() {

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val newHeight = CommonUtils.scaledOffset(startHeight, targetHeight, interpolatedTime, targetHeight)
        val newWidth = CommonUtils.scaledOffset(startWidth, targetWidth, interpolatedTime, targetWidth)
        // Converting with toInt truncates, so a computed 120.7 becomes 120 pixels; the existing
        // layout params object is mutated in place.
        view.layoutParams.height = newHeight.toInt()
        view.layoutParams.width = newWidth.toInt()
        // Mutating layout params does not re-measure the view, so requestLayout is needed for the
        // new size to show.
        view.requestLayout()
    }
}
