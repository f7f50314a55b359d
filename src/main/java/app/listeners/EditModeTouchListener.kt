/*
 * Routes touches for several editing screens through one listener. The behaviour is picked by
 * mode, and target is cast to the type that mode expects. Mode 0 samples a pixel colour for a
 * picker, and mode 1 records freehand strokes with an undo history. Mode 2 applies a bulge or
 * swirl filter at the touch point, modes 3 and 4 clear flags when a press ends, and any other mode
 * plays a press-scale animation. Modes 0 to 2 share one step: the touch point is scaled from view
 * pixels into bitmap pixels by the ratio of bitmap size to view size. Modes 3 and 4 pair with
 * LongClickActionListener, which sets the same flags these modes clear.
 */
package app.listeners

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.codec.holder.BitmapUtils
import app.fontcolor.FontColorFragment
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter
import app.colors.ImageEffectFragment
import app.colors.StretchDialogFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.model.other.Bulge
import java.util.ArrayList
import app.internal.k_2

/**
 * One instance serves one mode, and a target of the wrong type for that mode throws
 * ClassCastException on the first touch.
 */
class EditModeTouchListener(val target: Any, val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val activity = target as EditActivity

                // The picker reads from whichever view has focus in the activity, so that view
                // must be an AddErraseImageView with an adjusted bitmap, or a cast or non-null
                // assertion throws.
                val addErraseImageView = activity.currentFocus as AddErraseImageView?
                val bitmap = addErraseImageView!!.adjustedBitmap
                // Example: a 2000-pixel-tall bitmap shown in a 1000-pixel-tall view gives yScale
                // 2, so a touch at y = 150 reads bitmap row 300.
                val yScale = bitmap!!.height / activity.currentFocus!!.height.toFloat()
                val xScale = bitmap.width / activity.currentFocus!!.width.toFloat()
                val x = event.x.toInt()
                val y = event.y.toInt()
                val scaledX = (x * xScale).toInt()
                val scaledY = (y * yScale).toInt()
                // Points outside the bitmap are rejected before getPixel, which throws for
                // out-of-range coordinates.
                if (x <= 0 || y <= 0 || scaledX >= bitmap.width || scaledY >= bitmap.height) {
                    return false
                }
                activity.pickedColor = bitmap.getPixel(scaledX, scaledY)
                activity.colorPreview.background = ColorDrawable(activity.pickedColor)
                activity.colorPreview.invalidate()
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false
            }
            1 -> {
                val view2 = target as AddErraseImageView
                try {
                    if (view2.workingBitmap != null) {
                        // This uses the same view-to-bitmap scaling as mode 0, but against the
                        // view's own working bitmap; when that bitmap is null the event is still
                        // consumed and nothing is drawn.
                        val yScale = view2.workingBitmap!!.height / view2.height.toFloat()
                        val xScale = view2.workingBitmap!!.width / view2.width.toFloat()
                        val x = event.x.toInt()
                        val y = event.y.toInt()
                        val scaledX = (x * xScale).toInt()
                        val scaledY = (y * yScale).toInt()

                        when (event.action) {
                            // A stroke starts a new subpath at the finger position, in bitmap
                            // coordinates.
                            MotionEvent.ACTION_DOWN -> view2.drawPath!!.moveTo(scaledX.toFloat(), scaledY.toFloat())
                            MotionEvent.ACTION_MOVE -> {
                                view2.drawPath!!.lineTo(scaledX.toFloat(), scaledY.toFloat())
                                view2.invalidate()
                                // Every move stores a copy of the whole path so far plus a copy of
                                // the paint, so the stroke survives drawPath being reset on
                                // release.
                                view2.currentStrokes.add(Path(view2.drawPath))
                                view2.currentPoints.add(Paint(view2.paint))
                            }
                            MotionEvent.ACTION_UP -> {
                                // On release the collected paths and paints are copied into one
                                // history entry before the live path is cleared.
                                val data_paths = ArrayList(view2.currentStrokes)
                                val data = ArrayList(view2.currentPoints)
                                view2.drawPath!!.reset()
                                // Drop the undone steps before recording the new stroke
                                while (view2.stepCount > 0) {
                                    // Each undone step pops one entry from both history lists,
                                    // keeping them the same length; the first entry is never
                                    // popped, so at least one always remains.
                                    view2.stepCount--
                                    if (view2.undoStrokes.size > 1) {
                                        view2.undoStrokes.removeAt(
                                            view2.undoStrokes.size - 1
                                        )
                                        view2.undoPoints.removeAt(
                                            view2.undoPoints.size - 1
                                        )
                                    }

                                    // The listener is notified with false once for every dropped
                                    // step, before the new entry is added.
                                    view2.listner!!.onHistoryEndReached(false)
                                }
                                view2.undoStrokes.add(data_paths)
                                view2.undoPoints.add(data)
                                // historyIndex now points at the entry just added; for example,
                                // with three entries it becomes 2.
                                view2.historyIndex = view2.undoStrokes.size - 1
                                // No step-change callback is sent when this stroke is the only
                                // entry, at index 0.
                                if (view2.historyIndex != 0) {

                                    view2.listner!!.onHistoryStepChanged(false)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while drawing is passed to k_2.t, and the touch is left
                    // unconsumed.
                    k_2.t(e)
                    return false
                }
                return true
            }
            2 -> {
                val fragment = target as ImageEffectFragment
                // Effects run only while the fragment has no pending change. Before Lollipop only
                // ACTION_DOWN applies a filter; on Lollipop and later every action except
                // ACTION_UP does, so dragging repeats the effect on each move.
                if (!fragment.hasChanged && (event.action == MotionEvent.ACTION_DOWN || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                    // A missing or recycled bitmap cannot be filtered, so the touch is consumed
                    // with no effect.
                    if (fragment.scaledBitmap == null || fragment.scaledBitmap.isRecycled) {
                        return true
                    }
                    try {
                        if (event.action == MotionEvent.ACTION_UP) return true
                        val yScale = fragment.scaledBitmap.height / fragment.binding.imageView.height.toFloat()
                        val xScale = fragment.scaledBitmap.width / fragment.binding.imageView.width.toFloat()
                        val x = event.x.toInt()
                        val y = event.y.toInt()
                        val scaledX = (x * xScale).toInt()
                        val scaledY = (y * yScale).toInt()
                        if (x <= 0 || y <= 0 || scaledX >= fragment.scaledBitmap.width || scaledY >= fragment.scaledBitmap.height) {
                            return true
                        }
                        // The point is normalised to 0..1 of the bitmap size for the filter
                        // centre; for example, scaledX 200 on a 1000-pixel-wide bitmap gives px
                        // 0.2.
                        val px = scaledX / fragment.scaledBitmap.width.toFloat()
                        val py = scaledY / fragment.scaledBitmap.height.toFloat()
                        fragment.applied = true
                        val type = fragment.selectedTab
                        val data_paths = fragment.history
                        val mTransformation: GPUImageFilter

                        // Tabs 0 and 1 bulge the image, any other tab swirls it
                        when (type) {
                            0, 1 -> {
                                // Tab 0 takes its value from rightLimit and tab 1 from topLimit,
                                // with leftLimit as the other argument; the same values and point
                                // are logged to history as a bulge entry.
                                val radius = if (type == 0) fragment.rightLimit else fragment.topLimit
                                mTransformation = fragment.applyTransform(fragment.leftLimit, radius, PointF(px, py))
                                data_paths.add(
                                    Bulge(
                                        Bulge.BulgeTypes.bulge, if (fragment.selectedTab == 0) fragment.rightLimit else fragment.topLimit,
                                        fragment.leftLimit,
                                        PointF(px, py)
                                    )
                                )
                            }
                            else -> {
                                val left = fragment.leftLimit
                                val bottom = fragment.bottomLimit
                                val data = PointF(px, py)
                                // The swirl filter is created once and then reused; later touches
                                // update its centre, radius and angle.
                                if (fragment.adHelper == null) {
                                    fragment.adHelper = GPUImageSwirlFilter(
                                        left, bottom, data)
                                } else {
                                    fragment.adHelper.setCenter(data)
                                    fragment.adHelper.setRadius(left)
                                    fragment.adHelper.setAngle(bottom)
                                }
                                mTransformation = fragment.adHelper
                                // Swirl history entries store bottomLimit, the angle, and
                                // leftLimit, the radius, with the same normalised centre.
                                data_paths.add(Bulge(Bulge.BulgeTypes.swirl, fragment.bottomLimit, fragment.leftLimit, PointF(px, py)))
                            }
                        }

                        // The filtered output replaces scaledBitmap, so each touch is applied on
                        // top of the previous result rather than to the untouched image.
                        fragment.loader.setFilter(mTransformation)
                        fragment.loader.setImage(fragment.scaledBitmap)
                        val imageView = fragment.binding.imageView
                        fragment.scaledBitmap = fragment.loader.getBitmapWithFilterApplied(fragment.scaledBitmap)
                        imageView.setImageBitmap(fragment.scaledBitmap)
                    } catch (e: OutOfMemoryError) {
                        // If memory runs out, both the scaled and the full bitmaps are recycled
                        // and the fragment is closed.
                        BitmapUtils.recycle(fragment.scaledBitmap)
                        BitmapUtils.recycle(fragment.fullBitmap)
                        fragment.dismiss()
                    }
                }
                // Mode 2 consumes every touch, whether or not a filter was applied.
                return true
            }
            3 -> {
                val dialog = target as StretchDialogFragment

                when (view.id) {
                    // Releasing or cancelling a press on either increase button clears
                    // pendingSaveFlag, which a long press on the same button set.
                    R.id.increase_height, R.id.increase_width -> if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        if (dialog.pendingSaveFlag) {
                            dialog.pendingSaveFlag = false
                        }

                    }
                    // The decrease buttons likewise clear pendingResetFlag on release or cancel.
                    R.id.decrase_width, R.id.decrease_heigt -> if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        if (dialog.pendingResetFlag) {
                            dialog.pendingResetFlag = false
                        }


                    }
                }
                // Returning false lets the button's own click and long-click detection run, which
                // is what lets the long press set these flags in the first place.
                return false
            }
            4 -> {
                val fragment = target as FontColorFragment

                when (view.id) {
                    // Release or cancel on the stroke buttons clears isBold for plus or isItalic
                    // for minus, the flags set by a long press in LongClickActionListener.
                    R.id.stroke_Plus -> if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        if (fragment.isBold) {
                            fragment.isBold = false
                        }

                    }
                    R.id.stroke_Minus -> if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        if (fragment.isItalic) {
                            fragment.isItalic = false
                        }

                    }
                }
                return false
            }
            else -> {
                val layout = target as View
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A press shrinks the view to 90% about its centre over 100 ms; fillAfter
                        // holds the shrunken size until release.
                        val nDown = ScaleAnimation(1f, .9f, 1f, .9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                        nDown.duration = 100
                        nDown.fillAfter = true
                        layout.startAnimation(nDown)
                    }
                    MotionEvent.ACTION_UP -> {
                        // Release and cancel both snap the view back to full size at once, using a
                        // zero-duration animation.
                        val nUp = ScaleAnimation(.9f, 1.0f, .9f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                        nUp.fillAfter = true
                        nUp.duration = 0
                        layout.startAnimation(nUp)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        val nUp = ScaleAnimation(.9f, 1.0f, .9f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                        nUp.duration = 0
                        nUp.fillAfter = true
                        layout.startAnimation(nUp)
                    }
                }
                // The touch is not consumed, so the view still receives its click.
                return false
            }
        }
    }
}
