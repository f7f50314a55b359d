/*
 * Robolectric tests that drive the face-cut screen from start to finish. Each test writes a
 * solid-colour PNG and opens FaceCutActivity with it, then draws an outline or brush strokes with
 * synthetic touch events. It taps the done button twice, the first tap reaching erase mode and the
 * second finishing the screen, and then decodes the cut the screen hands back. That cut is read
 * through the static FilterFactoryActivity.pendingImageUri, or found as a new layer of
 * EditActivity. Work done off the main thread is awaited by pumping the main looper in waitFor,
 * and static state such as pendingImageUri and CropView.points is reset or snapshotted by the
 * tests themselves.
 */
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
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import com.zenvato.alaWad3k.custom_view.CropView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Job 18: the face cut. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceCutTest {
    /** FileProvider keeps the roots it first read for the whole run, but each test has its own files dir. */
    @Before
    fun forgetFileProviderRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Runs the main looper until the work the screen sent off the main thread is back, or gives up. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is 20 seconds of wall-clock time. If done never turns true, the loop simply
        // ends, and the assertions after the call are what fail.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock on by 100 ms and runs whatever became
            // due. The sleep gives background threads real time to post their results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun touch(view: android.view.View, action: Int, x: Int, y: Int) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and the meta state is 0. Coordinates are in the
        // view's own space, since the event is dispatched straight to that view rather than
        // through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x.toFloat(), y.toFloat(), 0))
    }

    @Test
    fun anOutlineCutGoesBackToTheFilterFactoryAsAPngTransparentOutsideTheCut() {
        val app = RuntimeEnvironment.getApplication()
        val face = File(app.filesDir, "face.png")
        // The face is opaque red all over. Any opaque pixel in the cut therefore comes from the
        // picture, and a transparent one comes from the cut.
        val red = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        face.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Clearing it means a URI left behind by an earlier test cannot pass the final read. The
        // !! there throws if the screen never set a new one.
        FilterFactoryActivity.pendingImageUri = null
        val intent = Intent(app, FaceCutActivity::class.java).putExtra("faceImage", Uri.fromFile(face)).putExtra("factory", true)
        val controller = Robolectric.buildActivity(FaceCutActivity::class.java, intent).setup()
        val activity = controller.get()
        // The crop view is only touched once cropView is non-null.
        waitFor { activity.cropView != null }
        val crop = activity.cropView!!
        // an outline drawn with the finger: a triangle, closed where it began
        touch(crop, MotionEvent.ACTION_DOWN, 100, 20)
        // Outline first leg: from the apex (100,20) in ten steps of (+7,+15) down to (170,170).
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 100 + i * 7, 20 + i * 15)
        // Second leg: along the base at y 170, with x going from 170 down to 30 in steps of 14.
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 170 - i * 14, 170)
        // Third leg: from (30,170) in steps of (+7,-15) back up to (100,20), which closes the
        // triangle where it began.
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 30 + i * 7, 170 - i * 15)
        touch(crop, MotionEvent.ACTION_UP, 100, 20)
        // the outline screen shows the picture and, over it, the outline
        val decor = activity.window.decorView
        // The whole decor view is drawn into a bitmap, so the checks see what the screen actually
        // shows, with the outline drawn over the picture.
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(android.graphics.Canvas(it)) }
        val at = IntArray(2).also { crop.getLocationInWindow(it) }
        // Maps a point in the crop view's coordinates to a pixel of the screen bitmap, using the
        // view's window location and scale. For example, with at = (0, 50) and scale 2, the point
        // (100,120) maps to pixel (200,290).
        fun shown(x: Int, y: Int) = screen.getPixel((at[0] + x * crop.scaleX).toInt(), (at[1] + y * crop.scaleY).toInt())
        // At y 120 the triangle spans roughly x 53 to 147, so (100,120) lies inside it and shows
        // the red picture.
        assertEquals(Color.RED, shown(100, 120))
        // Pure red has a green channel of 0. A green value above 200 anywhere along the base row
        // can therefore only come from the light outline drawn over the picture.
        assertTrue((30..170).any { Color.green(shown(it, 170)) > 200 }) // the white outline along the triangle's base
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        // The first done tap switches the screen into erase mode. The second tap must wait until
        // eraseMode turns true.
        waitFor { activity.eraseMode }
        assertTrue(activity.eraseMode)
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val cut = BitmapFactory.decodeStream(app.contentResolver.openInputStream(FilterFactoryActivity.pendingImageUri!!))
        // The top-right corner lies outside the triangle whether or not the cut is trimmed to the
        // outline's bounds, so it must be fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(cut.width - 1, 0)))
        // Half the width at three quarters of the height falls inside the triangle. If the cut is
        // trimmed to x 30..170 and y 20..170, that point is about (100,132), which is still
        // inside.
        assertEquals(255, Color.alpha(cut.getPixel(cut.width / 2, cut.height * 3 / 4)))
    }

    /** Draw-cut on a red face, with a line painted across its middle. */
    private fun drawCutWithALine(): FaceCutActivity {
        val app = RuntimeEnvironment.getApplication()
        val face = File(app.filesDir, "face.png")
        val red = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        face.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FilterFactoryActivity.pendingImageUri = null
        // With isdrawcut set, the screen is expected to offer the brush layout (drawCutLayout)
        // instead of the outline view.
        val intent = Intent(app, FaceCutActivity::class.java).putExtra("faceImage", Uri.fromFile(face))
            .putExtra("factory", true).putExtra("isdrawcut", true)
        return paintALine(Robolectric.buildActivity(FaceCutActivity::class.java, intent).setup().get())
    }

    /** Paints a line across the middle of the draw-cut's picture. */
    private fun paintALine(activity: FaceCutActivity): FaceCutActivity {
        // The test waits until the brush view has a real width, so the strokes land on a laid-out
        // view.
        waitFor { (activity.drawCutLayout?.drawView?.width ?: 0) > 0 }
        val brush = activity.drawCutLayout!!.drawView
        // A horizontal stroke at y 100, from x 40 to 160, with moves every 10 pixels.
        touch(brush, MotionEvent.ACTION_DOWN, 40, 100)
        for (x in 50..160 step 10) touch(brush, MotionEvent.ACTION_MOVE, x, 100)
        touch(brush, MotionEvent.ACTION_UP, 160, 100)
        return activity
    }

    /** From the editor: a picture of the phone cut by hand comes back to the edit as a new layer, with the cut's pixels. */
    @Test
    fun aCutMadeFromTheEditorIsANewLayerOfTheEdit() {
        host.PhoneMediaStore.install()
        host.TestUser.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Storage and media permissions are granted so the gallery may list the pictures on
        // external storage.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES)
        // The face is green so its cell can be told apart from the blue photo and from red cuts
        // that other tests saved.
        File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Camera/face.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val photo = File(app.filesDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val editor = Robolectric.buildActivity(EditActivity::class.java, Intent(app, EditActivity::class.java).putExtra("path", photo.path)).setup()
        val edit = editor.get()
        waitFor { edit.workingBitmap != null }
        edit.onOptionSelected(0, 2) // add an image
        shadowOf(Looper.getMainLooper()).idle()
        val byHand = edit.supportFragmentManager.fragments.filterIsInstance<app.colors.FaceCutOptionsFragment>().single().rootView.findViewById<android.view.View>(R.id.choose_draw)
        touch(byHand, MotionEvent.ACTION_DOWN, 0, 0)
        touch(byHand, MotionEvent.ACTION_UP, 0, 0)
        waitFor { edit.supportFragmentManager.fragments.any { it is ui.gallery.AlbumsFragment } }
        val list = edit.supportFragmentManager.fragments.filterIsInstance<ui.gallery.AlbumsFragment>().single().binding31!!.itemList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // A measure with 0 specs (unspecified) and a 1000x1000 layout make the recycler create
        // child cells that the test can read.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // the green face among the phone's pictures (the other tests' cuts are saved there too)
        val cells = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.ImageView>(R.id.sticker_image) }
        fun shown(cell: android.widget.ImageView) = (cell.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
        waitFor { cells.all { shown(it) != null } }
        // single fails unless exactly one cell shows green at its centre. The test therefore
        // relies on the green face being the only green picture in the list.
        cells.single { shown(it)!!.getPixel(shown(it)!!.width / 2, shown(it)!!.height / 2) == Color.GREEN }.performClick()
        var crop: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The assignment sits inside the condition, so each poll reads the next started-for-result
        // intent, and the loop stops once one appears.
        waitFor { crop = shadowOf(edit).nextStartedActivityForResult; crop != null }
        val cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop!!.intent).create().get()
        // The crop screen is only created, never driven. Whatever result it holds is fed straight
        // back to the editor, as if the user had left it.
        shadowOf(edit).receiveResult(crop!!.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The activity the editor starts after the crop result is the face cut, and the line is
        // painted on it.
        val cut = paintALine(Robolectric.buildActivity(FaceCutActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get())
        cut.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { cut.eraseMode }
        cut.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { cut.isFinishing }
        val layers = edit.binding.editCanvas
        val before = layers.childCount
        // Pausing and resuming stands in for returning to the editor, after which the new layer is
        // read.
        editor.pause().resume() // back in the editor
        waitFor { layers.childCount > before }
        assertEquals(before + 1, layers.childCount)
        val layer = (layers.getChildAt(layers.childCount - 1) as android.view.ViewGroup).findViewById<com.zenvato.alaWad3k.custom_view.AddErraseImageView>(R.id.addedImageView).workingBitmap!!
        // The layer is trimmed to the painted stroke, so its height stays well under the 200
        // pixels of the face.
        assertTrue(layer.height < 40) // the painted line
        // The centre holds the face's own green, so the layer carries the pixels of the cut rather
        // than the brush colour.
        assertEquals(Color.GREEN, layer.getPixel(layer.width / 2, layer.height / 2))
    }

    /** Draw-cut: what the brush paints is kept; a stroke undone and redone counts again. */
    @Test
    fun aDrawnCutUndoneAndRedoneKeepsOnlyWhatWasPainted() {
        val app = RuntimeEnvironment.getApplication()
        val activity = drawCutWithALine()
        val brush = activity.drawCutLayout!!.drawView
        activity.findViewById<android.view.View>(R.id.facecut_undo).performClick()
        // After the single painted stroke is undone, nothing is left to undo.
        assertTrue(!brush.canUndo())
        activity.findViewById<android.view.View>(R.id.facecut_redo).performClick()
        assertTrue(brush.canUndo())
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.eraseMode }
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.isFinishing }
        val cut = BitmapFactory.decodeStream(app.contentResolver.openInputStream(FilterFactoryActivity.pendingImageUri!!))
        // the painted line is kept, trimmed to its own height
        assertTrue(cut.height < 40)
        // The redone stroke counts again: the centre of the trimmed cut is fully opaque.
        assertEquals(255, Color.alpha(cut.getPixel(cut.width / 2, cut.height / 2)))
    }

    /** Draw-cut: the mode button switches the brush to the eraser, and a stroke then takes paint away from the cut. */
    @Test
    fun theModeButtonSwitchesToTheEraserAndAStrokeErases() {
        val app = RuntimeEnvironment.getApplication()
        val activity = drawCutWithALine()
        val brush = activity.drawCutLayout!!.drawView
        val mode = activity.findViewById<android.view.View>(R.id.crop_clear_lay)
        touch(mode, MotionEvent.ACTION_DOWN, 5, 5)
        touch(mode, MotionEvent.ACTION_UP, 5, 5)
        // The mode toggle is pressed with a down and an up. The toast showing the move_eraser
        // string confirms the switch.
        assertEquals(app.getString(R.string.move_eraser), ShadowToast.getTextOfLatestToast())
        // across the middle of the painted line
        touch(brush, MotionEvent.ACTION_DOWN, 100, 60)
        // A vertical stroke at x 100, from y 60 to 140, crosses the painted line at its middle.
        for (y in 70..140 step 10) touch(brush, MotionEvent.ACTION_MOVE, 100, y)
        touch(brush, MotionEvent.ACTION_UP, 100, 140)
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.eraseMode }
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.isFinishing }
        val cut = BitmapFactory.decodeStream(app.contentResolver.openInputStream(FilterFactoryActivity.pendingImageUri!!))
        // A tenth of the way along, the line is still painted. The centre, where the eraser
        // crossed, is transparent.
        assertEquals(255, Color.alpha(cut.getPixel(cut.width / 10, cut.height / 2)))
        assertEquals(0, Color.alpha(cut.getPixel(cut.width / 2, cut.height / 2)))
    }

    /** An outline drawn in two touches: undo takes the second one back, redo brings it again, and the cut follows the whole outline. */
    @Test
    fun anOutlineUndoneAndRedoneIsCutAsDrawn() {
        val app = RuntimeEnvironment.getApplication()
        val face = File(app.filesDir, "face.png")
        val red = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        face.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FilterFactoryActivity.pendingImageUri = null
        val intent = Intent(app, FaceCutActivity::class.java).putExtra("faceImage", Uri.fromFile(face)).putExtra("factory", true)
        val activity = Robolectric.buildActivity(FaceCutActivity::class.java, intent).setup().get()
        waitFor { activity.cropView != null }
        val crop = activity.cropView!!
        touch(crop, MotionEvent.ACTION_DOWN, 100, 20)
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 100 + i * 7, 20 + i * 15)
        // The first touch ends at the bottom-right corner, and the second starts from there to
        // finish the triangle.
        touch(crop, MotionEvent.ACTION_UP, 170, 170)
        touch(crop, MotionEvent.ACTION_DOWN, 170, 170)
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 170 - i * 14, 170)
        for (i in 1..10) touch(crop, MotionEvent.ACTION_MOVE, 30 + i * 7, 170 - i * 15)
        touch(crop, MotionEvent.ACTION_UP, 100, 20)
        // CropView.points is static and changed in place by undo and redo, so a copy is kept to
        // compare against.
        val outline = ArrayList(CropView.points)
        activity.findViewById<android.view.View>(R.id.facecut_undo).performClick()
        // Twelve points match one point per event of the first touch: a down, ten moves and an up.
        assertEquals(12, CropView.points.size)
        activity.findViewById<android.view.View>(R.id.facecut_redo).performClick()
        // Redo must bring back every point of the second touch, in the same order.
        assertEquals(outline, CropView.points)
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.eraseMode }
        activity.findViewById<android.view.View>(R.id.crop_done).performClick()
        waitFor { activity.isFinishing }
        val cut = BitmapFactory.decodeStream(app.contentResolver.openInputStream(FilterFactoryActivity.pendingImageUri!!))
        // These are the same corner and inside checks as in the single-touch outline test, so the
        // undone and redone outline cuts the same triangle.
        assertEquals(0, Color.alpha(cut.getPixel(cut.width - 1, 0)))
        assertEquals(255, Color.alpha(cut.getPixel(cut.width / 2, cut.height * 3 / 4)))
    }
}
