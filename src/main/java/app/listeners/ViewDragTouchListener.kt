/*
 * Drives two drag gestures, chosen by mode. Mode 0 rotates a selected FrameLayout so it follows
 * the finger around the view's on-screen centre, which is computed on touch-down and kept in
 * EditActivity fields. Other modes move a view vertically between DragDismissHelper's topY and
 * bottomY. On release the view settles at whichever end is nearer, and the callback runs only when
 * it reaches bottomY. State recorded at touch-down lives in the owner, so each move and release
 * reads values set by the preceding down event.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.animation.AnimationEndAction
import app.animation.DragCallback
import app.animation.DragDismissHelper
import com.zenvato.alaWad3k.activity_out.EditActivity

class ViewDragTouchListener(val mode: Int, val owner: Any, val payload: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val activity = owner as EditActivity
                val selectedView: View = payload as FrameLayout
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Rotation pivots about the centre of the touched view's layout-param
                        // size.
                        view.pivotX = (view.layoutParams.width / 2).toFloat()
                        view.pivotY = (view.layoutParams.height / 2).toFloat()
                        // On-screen centre of the view, used as the origin of the rotation angle
                        val x = selectedView.x
                        // The centre adds the selected view's position to its parent's, plus half
                        // the view's size. The y value also adds the status bar height, or 0 if
                        // that resource is missing, to line the centre up with the screen-based
                        // rawX and rawY read on move.
                        activity.rotateCenterX = selectedView.width / 2.0f + ((selectedView.parent as View).x + x)
                        val identifier = activity.resources
                            .getIdentifier("status_bar_height", "dimen", "android")
                        val statusBarHeight = (if (identifier > 0) (activity.resources.getDimensionPixelSize(identifier)) else 0).toDouble()
                        val y = selectedView.y
                        val top = ((selectedView.parent as View).y + y).toDouble()
                        val halfHeight = (selectedView.height / 2.0f).toDouble()
                        activity.rotateCenterY = (top + statusBarHeight + halfHeight).toFloat()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val rawY = event.rawY.toDouble()
                        val centerY = activity.rotateCenterY.toDouble()
                        val rawX = event.rawX.toDouble()
                        val centerX = activity.rotateCenterX.toDouble()
                        // This is the finger's angle from the centre in degrees, less 145. For
                        // example, a finger straight right of the centre gives 0 - 145 = -145, and
                        // straight below gives 90 - 145 = -55.
                        val degree = (Math.atan2(rawY - centerY, rawX - centerX) * 180.0 / Math.PI).toFloat() - 145.0f
                        selectedView.rotation = degree
                        selectedView.postInvalidate()
                        selectedView.requestLayout()
                    }
                    else -> {}
                }
                return true
            }
            else -> {
                val helper = owner as DragDismissHelper
                val callback = payload as DragCallback
                var handled = true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        helper.downX = event.rawX
                        helper.downY = event.rawY
                        // dragOffset keeps the view at the same distance from the finger, so it
                        // does not jump to the touch point.
                        helper.dragOffset = view.y - helper.downY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        var scale = event.rawY + helper.dragOffset
                        // A topY of -1 marks an unset top; while dismissing, it is filled from the
                        // view's layout top on the first move.
                        if (helper.dismissing && helper.topY == -1f) {
                            helper.topY = view.top.toFloat()
                        }
                        // The target y is clamped to the range topY..bottomY; with topY 100 and
                        // bottomY 900, a finger target of 950 gives 900.
                        scale = if (helper.topY < scale) {
                            scale
                        } else {
                            helper.topY
                        }
                        scale = if (helper.bottomY > scale) {
                            scale
                        } else {
                            helper.bottomY
                        }
                        view.animate()
                            .y(scale)
                            .setDuration(0)
                            .start()
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = event.rawX - helper.downX
                        val deltaY = event.rawY - helper.downY
                        // The midpoint of the range decides the outcome. With topY 100 and bottomY
                        // 900 it is 500, so a release at y 600 slides to bottomY over 200 ms and
                        // then runs AnimationEndAction with the callback, while a release at 400
                        // returns to topY.
                        val halfDistance = (helper.bottomY - helper.topY) / 2 + helper.topY
                        if (view.y > halfDistance) {
                            view.animate()
                                .y(helper.bottomY)
                                .setDuration(200)
                                .withEndAction(AnimationEndAction(callback, 25))
                                .start()
                        } else {
                            view.animate()
                                .y(helper.topY)
                                .setDuration(200)
                                .start()
                        }
                        // A short tap is not consumed
                        if (Math.abs(deltaX) < 10.0f && Math.abs(deltaY) < 10.0f) {
                            handled = false
                        }
                    }
                    else -> {}
                }
                return handled
            }
        }
    }
}
