/*
 * Checks that RotateTouchListener turns a view by the angle a finger sweeps around the view's
 * centre. A laid-out 200 by 100 layer gets a down event, then two moves, and the rotation each
 * move leaves is checked.
 */
package app.glide

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RotateTouchListenerTest {

    /** A layer follows the angle of the drag around its centre, less the handle's 170 degrees. */
    @Test
    fun dragAroundTheCentreRotatesTheLayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val layer = FrameLayout(activity)
        parent.addView(layer, FrameLayout.LayoutParams(200, 100))
        activity.setContentView(parent)
        // Laying the layer out at 0,0 gives it its size, which puts its centre at (100, 50).
        layer.layout(0, 0, 200, 100)
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Each touch y adds the status bar height, so y = statusBar + 50 lies level with the
        // centre as the listener measures it; the height is 0 when the resource is absent.
        val statusBar = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        val listener = RotateTouchListener(layer, activity)
        val now = SystemClock.uptimeMillis()
        listener.onTouch(layer, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val cy = statusBar + 50f
        // straight right of the centre
        listener.onTouch(layer, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300f, cy, 0))
        // Due right is angle 0, and 0 - 170 = -170.
        assertEquals(-170f, layer.rotation, 0.01f)
        // straight below the centre: 90 degrees on
        listener.onTouch(layer, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100f, cy + 100f, 0))
        // Screen y grows downward, so straight below the centre is angle 90, and 90 - 170 = -80.
        assertEquals(-80f, layer.rotation, 0.01f)
    }
}
