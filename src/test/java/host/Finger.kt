package host

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A finger on the phone's screen: touches go to the window's root at a point, as the screen hands them on, so a
 * view under another, without a size or off the window is not reached.
 */
object Finger {
    private val firstTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
    private val targetChild by lazy { firstTarget.type.getDeclaredField("child").apply { isAccessible = true } }

    /** The point at the centre of [view], in its window's coordinates (through each view's turn, scale and shift, as drawn). */
    private fun centre(view: View): Pair<Float, Float> {
        val point = floatArrayOf(view.width / 2f, view.height / 2f)
        var at: View = view
        while (true) {
            at.matrix.mapPoints(point)
            point[0] += at.left; point[1] += at.top
            val parent = at.parent as? View ?: break
            point[0] -= parent.scrollX; point[1] -= parent.scrollY
            at = parent
        }
        return point[0] to point[1]
    }

    private fun send(root: View, action: Int, x: Float, y: Float, down: Long) =
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))

    /** The view that takes a finger's touch at the centre of [view] (the touch is then cancelled). */
    fun touchedAt(view: View): View {
        val root = view.rootView
        val (x, y) = centre(view)
        val down = SystemClock.uptimeMillis()
        send(root, MotionEvent.ACTION_DOWN, x, y, down)
        var touched = root
        while (touched is ViewGroup) touched = firstTarget.get(touched)?.let { targetChild.get(it) as View } ?: break
        send(root, MotionEvent.ACTION_CANCEL, x, y, down)
        return touched
    }

    /** [view] has a size on screen and a finger at its centre reaches it (or a view inside it). */
    fun assertReachable(view: View) {
        assertTrue("$view is not shown with a size", view.isShown && view.getGlobalVisibleRect(Rect()))
        var touched: View? = touchedAt(view)
        while (touched != null && touched !== view) touched = touched.parent as? View
        assertTrue("a touch at the centre of $view reaches ${touchedAt(view)}", touched === view)
    }

    /** A tap at the centre of [view] through its window, then the main thread runs what it posted. */
    fun tap(view: View) {
        val root = view.rootView
        val (x, y) = centre(view)
        val down = SystemClock.uptimeMillis()
        send(root, MotionEvent.ACTION_DOWN, x, y, down)
        send(root, MotionEvent.ACTION_UP, x, y, down)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
