/*
 * Robolectric tests, drawn with native graphics, that open the editor on a generated 200 by 100
 * picture and drive its image tools through their real lists, dialogs, fragments and touch events.
 * Afterwards they check the editor's workingBitmap, its views and its mode fields. Each test runs
 * signIn first, then open(), which writes the picture and waits for it to load. mainTool and
 * layerTool lay out a tool list and click one holder, and layer tools only work after addLayer has
 * put a focused layer on the canvas. Results arrive on the main looper, so idle and waitFor pump
 * it between each step and the assertions that follow.
 */
package app.edit

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import app.colors.BrushSizeFragment
import app.colors.ChoiceDialogFragment
import app.colors.FaceCutOptionsFragment
import ui.gallery.AlbumsFragment
import app.colors.EditImageFragment
import app.colors.FlipBurgersFragment
import app.colors.StretchDialogFragment
import app.imageedit2.EditImageMainHolder
import app.imageedit2.ImageOptionsHolder
import app.colors.PerspectiveDialogFragment
import android.view.MotionEvent
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar
import com.facebook.appevents.g_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.yalantis.ucrop.UCropActivity
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Job 11: the editor's image tools put their result in the editor's picture; cancelling leaves it
 * as it was. (Pictures are really drawn (native graphics); the colour, turn and stretch tools are
 * checked by their settings, the sizes they give and the result landing.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToolsTest {
    @Before
    fun signIn() {
        // The task's result is read at once, so sign-in must already be complete here; the
        // returned uid is then stored as an AppUser in UserDb under the same id.
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t", null))
            .result.user!!.uid
        UserDb.getInstance().save(AppUser().apply { id = uid })
        // FileProvider keeps its roots per process, and each test has its own files dir
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * Runs every task already queued on the main looper; later steps rely on it to deliver posted
     * clicks, dialogs and fragment transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the check holds (pictures load on background threads). */
    private fun waitFor(check: () -> Boolean) {
        // Idles before each check so posted results can land, and sleeps 25 ms between tries.
        // After 200 failed tries, roughly five seconds of sleep, the test fails.
        for (i in 0 until 200) { idle(); if (check()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    /** Sizes within a pixel or two: scaling rounds. */
    private fun assertSize(width: Int, height: Int, bitmap: Bitmap) {
        // Widths and heights are compared as floats with a tolerance of 2, so for example 109 or
        // 112 would pass for 110.
        assertEquals(width.toFloat(), bitmap.width.toFloat(), 2f)
        assertEquals(height.toFloat(), bitmap.height.toFloat(), 2f)
    }

    /**
     * Samples at a quarter and three quarters of the width, at mid height. On the 200 by 100
     * picture these are (50, 50) and (150, 50), well clear of the red and blue seam at x = 100.
     */
    private fun Bitmap.leftColour() = getPixel(width / 4, height / 2)
    private fun Bitmap.rightColour() = getPixel(width * 3 / 4, height / 2)

    /** The editor opened on a picture that is red on its left half and blue on its right. */
    private fun open(): EditActivity {
        val app = RuntimeEnvironment.getApplication()
        // Runs before the activity is built, so whatever these three g_2.k calls set is already in
        // place when the editor sets up.
        for (tip in listOf("isMAinImageTold", "isImageTold", "tathbet_inf")) g_2.k(app, tip, true)
        val picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        // Pixels with x from 0 to 99 are red and 100 to 199 are blue, which gives the two halves
        // that leftColour and rightColour expect.
        for (x in 0 until 200) for (y in 0 until 100) picture.setPixel(x, y, if (x < 100) Color.RED else Color.BLUE)
        val file = File(app.filesDir, "picture.png")
        // PNG is lossless, so the file reloads with exactly Color.RED and Color.BLUE.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, EditActivity::class.java).putExtra("path", file.absolutePath)
        // setup() carries the activity through create, start, resume and becoming visible. The
        // bitmap may still be loading after that, hence the wait.
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        waitFor { activity.workingBitmap != null }
        return activity
    }

    /** Opens the main image's tools and taps the one at position. */
    private fun mainTool(activity: EditActivity, position: Int) {
        activity.onOptionSelected(0, 4)
        idle()
        val list = activity.mainEditList
        // A RecyclerView binds no children until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null and the cast fails.
        list.measure(0, 0); list.layout(0, 0, 2000, 200)
        (list.findViewHolderForAdapterPosition(position) as EditImageMainHolder).binding.optionLayout.performClick()
        idle()
    }

    @Test
    fun theColourToolBrightensThePictureAndDonePutsItInTheEditor() {
        val activity = open()
        val before = activity.workingBitmap
        mainTool(activity, 0)
        val tool = activity.supportFragmentManager.findFragmentByTag("edit_dialog") as EditImageFragment
        waitFor { tool.savedBitmap != null }
        // The tool's image view must have a nonzero drawn height, counting its vertical scale.
        idle(); assertTrue("the photo is drawn with no size", tool.editImageView.height * tool.editImageView.scaleY > 0)
        tool.brightnessBar.progress = 400
        val matrix = ColorMatrix().also { (tool.editImageView.colorFilter as ColorMatrixColorFilter).getColorMatrix(it) }
        // Index 4 of the 4 by 5 colour matrix is the red row's added offset, so the slider at 400
        // has to produce an offset of exactly 145.
        assertEquals(145f, matrix.array[4], 0f) // red, green and blue each raised by 145
        tool.rootView.findViewById<View>(R.id.done).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // A new bitmap object with the old width shows the tool put a fresh result in place rather
        // than changing the old one or resizing it.
        assertNotSame(before, activity.workingBitmap)
        assertEquals(before.width, activity.workingBitmap.width)
    }

    @Test
    fun turningAQuarterAndStretchingChangeThePicturesShape() {
        val activity = open()
        val (width, height) = activity.workingBitmap.width to activity.workingBitmap.height
        mainTool(activity, 1)
        val flip = activity.supportFragmentManager.fragments.filterIsInstance<FlipBurgersFragment>().single()
        flip.binding.firstControl.performClick() // a quarter turn to the left
        flip.binding.sixthControl.performClick() // done
        idle()
        // A quarter turn swaps the sides, so the 200 by 100 picture becomes 100 by 200.
        assertSize(height, width, activity.workingBitmap)
        mainTool(activity, 3)
        val stretch = activity.supportFragmentManager.fragments.filterIsInstance<StretchDialogFragment>().single()
        stretch.binding.imageFour.performClick() // wider by one step
        stretch.binding.imageTwo.performClick() // done
        idle()
        // After the turn, width holds 200 and height holds 100. One stretch step widens the turned
        // picture from 100 to 110 and leaves its height at 200.
        assertSize(height + 10, width, activity.workingBitmap)
    }

    @Test
    fun cancellingAToolLeavesThePictureAsItWas() {
        val activity = open()
        val before = activity.workingBitmap
        mainTool(activity, 1)
        val flip = activity.supportFragmentManager.fragments.filterIsInstance<FlipBurgersFragment>().single()
        flip.binding.firstControl.performClick()
        flip.binding.fifthControl.performClick() // cancel
        idle()
        // Same object, not just equal pixels: cancel must keep the original bitmap, and the colour
        // checks show it was not turned in place either.
        assertSame(before, activity.workingBitmap)
        assertEquals(Color.RED, before.leftColour())
        assertEquals(Color.BLUE, before.rightColour())
    }

    @Test
    fun theCropperGetsThePictureAndItsResultComesBackIntoTheEditor() {
        val activity = open()
        val (width, height) = activity.workingBitmap.width to activity.workingBitmap.height
        mainTool(activity, 7)
        // Reads the activity the editor tried to start for a result; the request's intent is what
        // the cropper would receive.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, request.intent.component!!.className)
        assertEquals(69, request.requestCode)
        // the crop screen (uCrop's stand-in) keeps the whole picture
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request.intent).setup().get()
        // Hands the crop screen's result code and data back to the editor as the answer to that
        // same request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // Waits until the editor's current bitmap is one that is not recycled, that is, the
        // reloaded result.
        waitFor { !activity.workingBitmap.isRecycled }
        val after = activity.workingBitmap
        assertSize(width, height, after)
        assertEquals(Color.RED, after.leftColour())
        assertEquals(Color.BLUE, after.rightColour())
    }

    /** Adds a green picture as a layer over the main one, in focus, and opens the layers' tools. */
    private fun addLayer(activity: EditActivity): AddErraseImageView {
        // A plain green 90 by 60 bitmap, so the layer's pixels can never be mistaken for the red
        // and blue picture.
        activity.addImage(Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }, true)
        idle()
        val layer = layers(activity).last()
        // The focused view is what counts as the tapped layer; it must be set before the layer
        // tools open.
        shadowOf(activity).setCurrentFocus(layer) // the layer tapped
        activity.onOptionSelected(0, 1)
        idle()
        return layer
    }

    /**
     * Walks the canvas children in order and keeps only those tagged "DraggableImageViewGroup".
     * From each it takes the image view with id addedImageView, so the list follows the canvas's
     * child order.
     */
    private fun layers(activity: EditActivity) = (0 until activity.binding.editCanvas.childCount)
        .map { activity.binding.editCanvas.getChildAt(it) }.filter { it.tag == "DraggableImageViewGroup" }
        .map { it.findViewById<AddErraseImageView>(R.id.addedImageView) }

    private fun layerTool(activity: EditActivity, position: Int) {
        val list = activity.imageToolsList
        // Same reason as in mainTool: without a layout pass there are no view holders to click.
        // This list is given a tall, narrow box.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(position) as ImageOptionsHolder).binding.container.performClick()
        idle()
    }

    @Test
    fun thePerspectiveToolFramesTheLayerByFourCornersOverThePicture() {
        val activity = open()
        val layer = addLayer(activity)
        // Taken before the tool opens, so the frame can be compared with the layer as it was.
        val (width, height) = layer.adjustedBitmap!!.width to layer.adjustedBitmap!!.height
        layerTool(activity, 8)
        val tool = activity.supportFragmentManager.fragments.filterIsInstance<PerspectiveDialogFragment>().single()
        val view = tool.binding.perspectiveView
        // the layer in the perspective frame, over the main picture
        assertSize(width, height, view.bitmap)
        assertSize(activity.workingBitmap.width, activity.workingBitmap.height,
            (tool.binding.firstImage.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        assertEquals(4, view.corners.size)
        // the four corners start on a frame two thirds of the layer's size, which the layer is mapped into
        assertEquals(2f * (width / 3), view.corners[3].centerX - view.corners[0].centerX, 1f)
        assertEquals(2f * (height / 3), view.corners[3].centerY - view.corners[0].centerY, 1f)
        tool.binding.thirdImage.performClick() // done
        idle()
        // Done must remove the fragment itself, not only hide its view.
        assertTrue(activity.supportFragmentManager.fragments.none { it is PerspectiveDialogFragment })
    }

    @Test
    fun thePerspectiveToolOpenWhenTheEditorIsRebuiltClosesAndDoneDoesNotCrash() {
        val activity = open()
        addLayer(activity)
        layerTool(activity, 8)
        activity.recreate() // the phone turned
        idle()
        // recreate() replaces the activity object, so the old reference is no longer on screen.
        // The single resumed activity is the rebuilt editor.
        val rebuilt = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).single() as EditActivity
        rebuilt.supportFragmentManager.fragments.filterIsInstance<PerspectiveDialogFragment>()
            .forEach { it.binding.thirdImage.performClick() } // done
        idle()
        assertTrue(rebuilt.supportFragmentManager.fragments.none { it is PerspectiveDialogFragment })
    }

    @Test
    fun drawingAndErasingALayerKeepTheirStrokesWithUndoAndCancelGoesBackToThePicture() {
        val activity = open()
        activity.onOptionSelected(0, 7)
        idle()
        val draw = activity.drawController.drawView!!
        // Position 2 of the draw bar is the colour button; the bar is laid out first so its
        // holders exist.
        activity.drawController.recyclerView!!.run { measure(0, 0); layout(0, 0, 2000, 200); (findViewHolderForAdapterPosition(2) as app.ui.adapters.EditImageViewHolder).binding.optionLayout.performClick() } // the colour
        assertTrue((ShadowDialog.getLatestDialog() as app.fontcolor.ColorPickerDialog).binding.colorPicker.isShown)
        stroke(draw)
        assertTrue(activity.undoButton.isEnabled)
        activity.undoButton.performClick()
        // After one undo of the only stroke, nothing is left to undo and the stroke can be redone.
        assertTrue(!draw.canUndo() && draw.canRedo())
        activity.redoButton.performClick()
        assertTrue(draw.canUndo())
        activity.doneButton.performClick()
        idle()
        assertEquals(View.VISIBLE, draw.visibility) // the drawing stays over the picture
        val layer = addLayer(activity)
        val before = layer.adjustedBitmap
        layerTool(activity, 1)
        // Layer tool 1 must switch the editor's mode to the string "erase".
        assertEquals("erase", activity.currentMode)
        stroke(layer)
        assertEquals(2, layer.undoStrokes.size) // the picture as it was, then the stroke
        assertTrue(activity.undoButton.isEnabled)
        activity.undoButton.performClick()
        // Undo on a layer enables redo only after work that is not immediate, so the test waits
        // instead of checking at once.
        waitFor { activity.redoButton.isEnabled }
        // Index 0 points at the first history entry, which is the layer before the stroke.
        assertEquals(0, layer.historyIndex)
        activity.editEraseOptions.findViewWithTag<View>("erase_size").performClick()
        idle()
        val size = activity.supportFragmentManager.fragments.filterIsInstance<BrushSizeFragment>().single()
        size.rootView.findViewById<android.widget.SeekBar>(R.id.circle_stroke_width).progress = 80
        // The width is compared with zero tolerance, so the slider at 80 must give exactly 20.
        assertEquals(20f, layer.paintWidht, 0f) // the eraser's width follows the slider
        size.dismiss()
        idle()
        activity.cancelButton.performClick()
        idle()
        // Cancel must clear drawPanel, and the size check below shows the layer keeps its original
        // dimensions.
        assertEquals(null, activity.drawPanel) // the erase bar is closed
        assertSize(before!!.width, before.height, layer.adjustedBitmap!!)
    }

    /** Drawing: the bar's tools show above Save and Share; a colour from the picker's palette and OK, then a stroke in that colour. */
    @Test
    fun aColourChosenInThePickerAndOkIsTheStrokesColour() {
        val activity = open()
        activity.onOptionSelected(0, 7)
        // Advancing the looper clock by a second, not just idling, lets timed work queued by the
        // bar run as well.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the draw bar unfolds
        val bar = activity.drawController.recyclerView!!
        for (tool in 0..1) host.Finger.assertReachable(bar.findViewHolderForAdapterPosition(tool)!!.itemView) // Move, Brush
        host.Finger.tap(bar.findViewHolderForAdapterPosition(2)!!.itemView) // the colour
        val picker = ShadowDialog.getLatestDialog() as app.fontcolor.ColorPickerDialog
        host.Finger.tap(picker.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView) // a colour of the palette
        host.Finger.tap(picker.binding.titleView) // OK
        assertTrue(!picker.isShowing)
        val draw = activity.drawController.drawView!!
        stroke(draw)
        val shown = Bitmap.createBitmap(draw.width, draw.height, Bitmap.Config.ARGB_8888).also { draw.draw(android.graphics.Canvas(it)) }
        // The tapped palette item and the expected colour both use index 2. Pixel (30, 20) lies on
        // the stroke that runs from x = 10 to 50 at y = 20.
        assertEquals(Color.parseColor(picker.colors[2]), shown.getPixel(30, 20))
    }

    /** Drawing: Move hands the finger to the picture (a drag moves it and its layers, no stroke); the same button, now Draw, and the Brush's pen draw again. */
    @Test
    fun theDrawBarsMoveMovesThePictureAndDrawBringsTheBrushBack() {
        val activity = open()
        activity.addImage(Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }, true)
        idle()
        activity.onOptionSelected(0, 7)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the draw bar unfolds
        val bar = activity.drawController.recyclerView!!
        val toggle = bar.findViewHolderForAdapterPosition(0) as app.ui.adapters.EditImageViewHolder
        val draw = activity.drawController.drawView!!
        // Draws the view into an offscreen bitmap and counts pixels that are not fully transparent
        // on a grid of every fourth pixel; zero means no stroke was drawn.
        fun strokePixels() = Bitmap.createBitmap(draw.width, draw.height, Bitmap.Config.ARGB_8888)
            .also { draw.draw(android.graphics.Canvas(it)) }.let { b -> (0 until b.width step 4).sumOf { x -> (0 until b.height step 4).count { y -> Color.alpha(b.getPixel(x, y)) != 0 } } }
        // Window coordinates as a list, so positions taken before and after a swipe can be
        // compared by index.
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.toList()
        host.Finger.tap(toggle.itemView) // Move
        // Once Move is on, the same button must offer Draw, and later Move again.
        assertEquals(activity.getString(R.string.draw), toggle.binding.optionText.text.toString())
        val picture = activity.binding.mainImage
        val layer = layers(activity).single()
        val (pictureBefore, layerBefore) = at(picture) to at(layer)
        swipe(draw, 60f)
        // Both the picture and its layer must shift 60 pixels to the right, within one pixel.
        assertEquals(pictureBefore[0] + 60f, at(picture)[0].toFloat(), 1f)
        assertEquals(layerBefore[0] + 60f, at(layer)[0].toFloat(), 1f)
        assertEquals(0, strokePixels())
        host.Finger.tap(toggle.itemView) // Draw
        assertEquals(activity.getString(R.string.move), toggle.binding.optionText.text.toString())
        host.Finger.tap(bar.findViewHolderForAdapterPosition(1)!!.itemView) // Brush
        val tools = (activity.supportFragmentManager.fragments.filterIsInstance<ChoiceDialogFragment>().single().dialog as androidx.appcompat.app.AlertDialog).listView
        // Child 0 of the choice list is the pen, which must be picked before a swipe draws again.
        host.Finger.tap(tools.getChildAt(0)) // the pen
        swipe(draw, 60f)
        assertTrue(strokePixels() > 0)
        // The second swipe drew a stroke, so the picture must stay where the first swipe left it,
        // still 60 pixels right.
        assertEquals(pictureBefore[0] + 60f, at(picture)[0].toFloat(), 1f) // the picture stays
    }

    /** The picture's blur tool: the list of blurs it offers. */
    private fun blurChoices(activity: EditActivity): android.widget.ListView {
        // Position 4 of the main list is the blur tool, and its choices appear in a
        // ChoiceDialogFragment.
        mainTool(activity, 4)
        val choice = activity.supportFragmentManager.fragments.filterIsInstance<ChoiceDialogFragment>().single()
        return (choice.dialog as androidx.appcompat.app.AlertDialog).listView
    }

    @Test
    fun theBlurChoiceOnThePictureStartsTheBlurItNames() {
        val activity = open()
        val list = blurChoices(activity)
        assertEquals(5, list.adapter.count)
        // Arguments are the view, position 1 and id 1; the choice must set blurType to "vertical"
        // and the mode to "blur_main".
        list.performItemClick(list, 1, 1) // motion blur
        idle()
        assertEquals("vertical", activity.blurType)
        assertEquals("blur_main", activity.currentMode)
        assertTrue(activity.supportFragmentManager.fragments.none { it is ChoiceDialogFragment })
    }

    @Test
    fun theColourToolUsedAgainWorksOnTheCurrentPicture() {
        val activity = open()
        addLayer(activity)
        layerTool(activity, 2) // the layer's colours first
        // Exactly one colour tool fragment may be open; a leftover one would break the tag lookup
        // used later.
        val first = activity.supportFragmentManager.fragments.filterIsInstance<EditImageFragment>().single()
        waitFor { first.savedBitmap != null }
        first.brightnessBar.progress = 400
        first.rootView.findViewById<View>(R.id.done).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // then the picture's: the tool gets the picture, not the layer's bitmap from the same temp file
        mainTool(activity, 0)
        val second = activity.supportFragmentManager.findFragmentByTag("edit_dialog") as EditImageFragment
        waitFor { second.savedBitmap != null }
        assertTrue(!second.savedBitmap.isRecycled)
        assertSize(activity.workingBitmap.width, activity.workingBitmap.height, second.savedBitmap)
        // A green layer bitmap would fail these checks, and so would a picture bitmap recycled by
        // the first run of the tool.
        assertEquals(Color.RED, second.savedBitmap.leftColour())
        assertEquals(Color.BLUE, second.savedBitmap.rightColour())
    }

    @Test
    fun theBlurSliderBlursThePictureDoneKeepsItAndDrawingOpensAfter() {
        val activity = open()
        val list = blurChoices(activity)
        list.performItemClick(list, 1, 1) // motion blur
        idle()
        val main = activity.binding.mainImage
        activity.findViewById<BubbleSeekBar>(R.id.seekbar_blur).progress = 30
        // The safe cast yields null for a drawable that is not a bitmap, so the wait continues
        // until the shown bitmap is a separate, blurred one.
        waitFor { (main.drawable as? BitmapDrawable)?.bitmap.let { it != null && it !== main.adjustedBitmap } } // the blurred copy
        activity.doneButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val picture = activity.workingBitmap
        assertEquals(Color.RED, picture.leftColour())
        assertEquals(Color.BLUE, picture.rightColour())
        // across the edge red and blue run into each other
        val edge = picture.getPixel(picture.width / 2 - 8, picture.height / 2)
        // The pixel is 8 to the left of the centre line. A red value below full and some blue mean
        // colour has spread across the seam.
        assertTrue(Color.red(edge) in 60..250 && Color.blue(edge) in 5..195)
        // drawing opens its bar after the blur's bar has closed
        activity.onOptionSelected(0, 7)
        idle()
        stroke(activity.drawController.drawView!!)
        // Undo being enabled shows the stroke was taken by the draw view once the blur's bar has
        // closed.
        assertTrue(activity.undoButton.isEnabled)
    }

    @Test
    fun blurByTouchTakesTheBlurredCopyWherePainted() {
        val activity = open()
        val list = blurChoices(activity)
        list.performItemClick(list, 4, 4) // blur by touch
        idle()
        // The blurred copy loads off the main thread; touches before its image view has a drawable
        // would find nothing beneath.
        waitFor { activity.findViewById<android.widget.ImageView>(R.id.edit_image_blured).drawable != null }
        val main = activity.binding.mainImage
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)) {
            // Down at x = 10, then move and up at x = 200, all at y = 50 in the view's own
            // coordinates.
            main.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50f, 0))
            main.draw(android.graphics.Canvas(Bitmap.createBitmap(main.width, main.height, Bitmap.Config.ARGB_8888))) // a frame
        }
        // the stroke opens the picture onto the copy beneath, and only there
        assertTrue(Color.alpha(main.adjustedBitmap!!.getPixel(100, 50)) < 160)
        assertEquals(255, Color.alpha(main.adjustedBitmap!!.getPixel(100, 300)))
        activity.doneButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // the copy fills the stroke (Robolectric runs no RenderScript, so here the copy is not blurred)
        assertEquals(Color.RED, activity.workingBitmap.getPixel(100, 50))
    }

    @Test
    fun cuttingByHandOpensThePhonesPictures() {
        val activity = open()
        // Both storage permissions are granted before the cut menu is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.onOptionSelected(0, 2)
        idle()
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<FaceCutOptionsFragment>().single()
        val byHand = menu.rootView.findViewById<View>(R.id.choose_draw)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Raw down and up events go through the view's touch handling, which performClick
            // would skip.
            byHand.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        idle()
        assertTrue(activity.firstOptionSelected)
        assertTrue(activity.supportFragmentManager.fragments.none { it is FaceCutOptionsFragment })
        // Choosing by hand must set firstOptionSelected, close the cut menu and leave an
        // AlbumsFragment open.
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlbumsFragment })
    }

    /** A finger laid on [view] as shown (the editor's canvas is scaled to the screen), a tenth in from its left, beside
     *  the layers, and drawn [dx] to the right, through the window. */
    private fun swipe(view: View, dx: Float) {
        // The visible rect is in window coordinates and includes the canvas's scaling, so the
        // touch lands where the view is actually drawn.
        val shown = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        val (x, y) = shown.left + shown.width() / 10f to shown.exactCenterY()
        val down = android.os.SystemClock.uptimeMillis()
        // For a rect starting at 0 and 1000 wide with dx of 60, the finger goes down at 100, moves
        // to 130 and then 160, and lifts at 160.
        for ((action, to) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x + dx / 2, MotionEvent.ACTION_MOVE to x + dx, MotionEvent.ACTION_UP to x + dx))
            // All events share one down time and go through the root view, so the window routes
            // them as it would a real touch.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, to, y, 0))
        idle()
    }

    private fun stroke(view: View) {
        // Unlike swipe, these events go straight to the view in its own coordinates: x runs 10,
        // 40, 50 at y = 20, and down time and event time are both zero.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 50f))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20f, 0))
    }
}
