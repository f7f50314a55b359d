/*
 * Handles touches on the activity's cutIcon in one of two ways chosen by kind. Both ways tint the
 * icon with KeyboardUtil.colorFilter(0f, 0f, 25f) on press and put back colorFilter(0f, 0f, 0f) on
 * release or cancel. With kind 0, a release opens BrushSizeFragment. With any other kind, a
 * release either toggles the activity's drawing view between drawing and erasing or, when
 * isDrawCut is false, passes a reset request to g_2.a. onTouch returns true on every path, so
 * every event is consumed.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.kot.model.other.MessageRequest

import app.drawing2.DrawMode
import androidx.core.content.res.ResourcesCompat
import app.colors.BrushSizeFragment
import app.codec.holder.BitmapUtils
import app.keyboard.KeyboardUtil

/**
 * Kind 0 selects the first branch below and every other value the second; activity supplies
 * cutIcon, drawCutLayout and the mode flags that this listener reads and writes.
 */
class FaceCutTouchListener(
    val activity: FaceCutActivity,
    val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            // Kind 0 dereferences cutIcon with !!, so the icon must be set before any touch
            // arrives; the other branch uses ?. and tolerates a null icon.
            0 -> {
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        activity.cutIcon!!.setColorFilter(KeyboardUtil.colorFilter(0f, 0f, 25f))
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        // The fragment is shown on release, not on press, so a press that ends in
                        // ACTION_CANCEL opens nothing and only clears the tint.
                        BitmapUtils.showFragment(activity, BrushSizeFragment())
                        activity.cutIcon!!.setColorFilter(KeyboardUtil.colorFilter(0f, 0f, 0f))
                        true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        activity.cutIcon!!.setColorFilter(KeyboardUtil.colorFilter(0f, 0f, 0f))
                        true
                    }
                    else -> true
                }
            }
            else -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    activity.cutIcon?.setColorFilter(KeyboardUtil.colorFilter(0f, 0f, 25f))
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    activity.cutIcon?.setColorFilter(KeyboardUtil.colorFilter(0f, 0f, 0f))
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // With isDrawCut true, each release flips defaultCutMode. If it was true, the
                    // draw view switches to ERASER and the icon becomes facecut_clear_draw. If it
                    // was false, the view switches to DRAW and the icon becomes
                    // facecut_clear_erase. Each switch shows a matching toast.
                    if (activity.isDrawCut) {
                        activity.cutIcon?.setColorFilter(KeyboardUtil.colorFilter(0f, 0f, 0f))
                        if (activity.defaultCutMode) {
                            activity.defaultCutMode = false
                            activity.drawCutLayout!!.drawView.setDrawingMode(DrawMode.ERASER)
                            Toast.makeText(activity, R.string.move_eraser, Toast.LENGTH_SHORT).show()
                            activity.cutIcon?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    activity.resources,
                                    R.drawable.facecut_clear_draw,
                                    null
                                )
                            )
                        } else {
                            activity.defaultCutMode = true
                            activity.drawCutLayout!!.drawView.setDrawingMode(DrawMode.DRAW)
                            Toast.makeText(activity, R.string.move_draw_str, Toast.LENGTH_SHORT)
                                .show()
                            activity.cutIcon?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    activity.resources,
                                    R.drawable.facecut_clear_erase,
                                    null
                                )
                            )
                        }
                    } else {
                        // With isDrawCut false, no mode changes. A MessageRequest built from
                        // title_reset_face_cut, sure_reset and FaceCutCallback(activity, 4) goes
                        // to g_2.a, and the icon filter is cleared right after.
                        com.facebook.appevents.g_2.a(
                            activity,
                            MessageRequest(
                                R.string.title_reset_face_cut,
                                R.string.sure_reset,
                                FaceCutCallback(activity, 4),
                                true
                            )
                        )

                        activity.cutIcon?.setColorFilter(KeyboardUtil.colorFilter(0f, 0f, 0f))
                    }
                }
                return true
            }
        }
    }
}
