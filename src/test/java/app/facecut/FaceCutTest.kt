package app.facecut

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Job 18: the face cut. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceCutTest {
    /** Runs the main looper until the work the screen sent off the main thread is back, or gives up. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun touch(view: android.view.View, action: Int, x: Int, y: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x.toFloat(), y.toFloat(), 0))
    }

    @Test
    fun anOutlineCutGoesBackToTheFilterFactoryAsAPngTransparentOutsideTheCut() {
        val app = RuntimeEnvironment.getApplication()
        val face = File(app.filesDir, "face.png")
        val red = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        face.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FilterFactoryActivity.pendingImageUri = null
        val intent = Intent(app, FaceCutActivity::class.java).putExtra("faceImage", Uri.fromFile(face)).putExtra("factory", true)
        val controller = Robolectric.buildActivity(FaceCutActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.cropView != null }
        val crop = activity.cropView!!
        // an outline drawn with the finger: a triangle, closed where it began
        touch(crop, MotionEvent.ACTION_DOWN, 100, 20)
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 100 + i * 7, 20 + i * 15)
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 170 - i * 14, 170)
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 30 + i * 7, 170 - i * 15)
        touch(crop, MotionEvent.ACTION_UP, 100, 20)
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.eraseMode }
        assertTrue(activity.eraseMode)
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val cut = BitmapFactory.decodeStream(app.contentResolver.openInputStream(FilterFactoryActivity.pendingImageUri!!))
        assertEquals(0, Color.alpha(cut.getPixel(cut.width - 1, 0)))
        assertEquals(255, Color.alpha(cut.getPixel(cut.width / 2, cut.height * 3 / 4)))
    }
}
