package app.camera

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.hardware.Camera
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import app.fontcolor.FontColorFragment
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.TextViewHolder
import app.filter.adapter.StickerAdapter
import org.robolectric.annotation.GraphicsMode
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.enums.Filters
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector
import com.google.android.gms.vision.face.Landmark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import ui.gallery.AlbumsFragment
import java.io.File
import java.io.ObjectOutputStream
import java.time.Duration

/** Job 16: the face-filter camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [host.PhoneCamera::class])
class FilterCameraTest {
    /** The device: a back and a front camera, mounted turned as on a phone; the user has let the app use the camera. */
    @Before
    fun device() {
        host.PhoneMediaStore.install()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        FaceDetector.facesInView.clear()
        FaceFilterDrawer.selectedFilter = Filters.tarhitom // the filter a new start of the app opens with
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // players act as on a device: starting one with nothing set reports an error, a sound plays
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    /** FileProvider keeps the roots it first read for the whole run, but each test has its own files dir. */
    @Before
    fun forgetFileProviderRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the work the screen sent off the main thread is back, or gives up. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Opens the camera screen and lets its preview surface come up, as the window does on a device. */
    private fun open(): FilterActivity {
        val activity = Robolectric.buildActivity(FilterActivity::class.java).setup().get()
        val surface = activity.cameraPreview.getChildAt(0) as SurfaceView
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        idle()
        return activity
    }

    @Test
    fun theCameraOpensAFilterIsChosenAPhotoIsTakenSavedSharedAndDeleted() {
        val activity = open()
        assertNotNull(activity.cameraHelper!!.camera)
        val first = ShadowCamera.getLastOpenedCameraId()
        // the filter strip: the second tile is the first face filter
        val strip = activity.filtersRecycler
        strip.measure(0, 0); strip.layout(0, 0, 1000, 300)
        strip.getChildAt(1).performClick()
        idle()
        assertEquals(Filters.connan, FaceFilterDrawer.selectedFilter)
        // switch camera, tapped on screen: the other one opens
        host.Finger.tap(activity.flipButton)
        assertEquals(1 - first, ShadowCamera.getLastOpenedCameraId())
        // take the photo: it shows in the preview, whose save and share controls are on screen with a picture
        activity.pressCaptureButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val preview = activity.previewView
        assertNotNull(preview)
        for (id in listOf(R.id.preview_download_lay, R.id.preview_share_lay)) {
            val control = preview.findViewById<View>(id)
            host.Finger.assertReachable(control)
            val drawn = Bitmap.createBitmap(control.width, control.height, Bitmap.Config.ARGB_8888).apply { control.draw(Canvas(this)) }
            val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
            assertTrue("nothing drawn on $control", pixels.any { Color.alpha(it) != 0 })
        }
        // save
        preview.findViewById<View>(R.id.preview_download_lay).performClick()
        waitFor { activity.mediaFile != null }
        val photo = activity.mediaFile!!
        assertTrue(photo.length() > 0)
        // share
        preview.findViewById<View>(R.id.preview_share_lay).performClick()
        var shared: Intent? = null
        waitFor { shared = shadowOf(activity).nextStartedActivity; shared != null }
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
        // delete, after saying yes
        preview.findViewById<View>(R.id.preview_delete_lay).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(photo.exists())
        // the gallery button opens the picker over the camera
        activity.lastImageButton.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlbumsFragment })
    }

    /** A phone with only a back camera has no camera to switch to. */
    @Test
    fun withoutAFrontCameraTheSwitchButtonIsHidden() {
        ShadowCamera.clearCameraInfo()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val activity = open()
        assertEquals(View.INVISIBLE, activity.flipButton.visibility)
        assertNotNull(activity.cameraHelper!!.camera)
    }

    /** A phone with a torch: the flash button turns it on, and off again. */
    @Test
    fun theFlashButtonSwitchesTheTorch() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        for (id in 0..1) Camera.open(id).apply {
            parameters.apply { shadowOf(this).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH); flashMode = Camera.Parameters.FLASH_MODE_OFF }
            release()
        }
        val activity = open()
        activity.flashButton.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.cameraHelper!!.camera.parameters.flashMode)
        activity.flashButton.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.cameraHelper!!.camera.parameters.flashMode)
    }

    /** On the photo taken: a text is added, typed, and given a stroke colour and width in the style dialog. */
    @Test
    fun aTextWithAStrokeIsAddedToThePhoto() {
        val activity = open()
        activity.pressCaptureButton.performClick()
        idle()
        val preview = activity.previewView
        preview.findViewById<View>(R.id.preview_add_text).performClick()
        preview.findViewById<View>(R.id.edit_text_add_textLay).performClick()
        idle()
        val text = preview.findViewWithTag<AutofitTextView>("TheGLoriusTextVIew")
        text.setText("Hello")
        shadowOf(activity).setCurrentFocus(text) // Robolectric reports the focus only when told
        preview.findViewById<View>(R.id.edit_text_strokecolor).performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.first { it is FontColorFragment } as FontColorFragment
        val width = text.getstrokeWidth()
        dialog.onSegmentControlClick(1)
        dialog.onColorChanged(Color.RED)
        val plus = dialog.requireView().findViewById<View>(R.id.stroke_Plus)
        plus.performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val ok = dialog.requireView().findViewById<View>(R.id.okFont_color)
        host.Finger.assertReachable(ok)
        host.Finger.tap(ok)
        assertEquals("Hello", text.text.toString())
        assertEquals(Color.RED, text.mirror.currentTextColor) // the outline copy drawn under the text
        assertTrue(text.getstrokeWidth() > width)
    }

    /** A face before the camera, left of the middle, with the landmarks the filters are placed by (in fractions of the picture). */
    private fun placeFace() {
        fun at(type: Int, x: Float, y: Float) = Landmark(PointF(x, y), type)
        // Mobile Vision's landmark types: 10 right eye, 4 left eye, 6 nose base, 11 right mouth, 5 left mouth,
        // 0 bottom of the mouth, 7 right cheek, 1 left cheek
        FaceDetector.facesInView += Face(0, PointF(0.2f, 0.3f), 0.4f, 0.4f, 0f, 0f, arrayOf(
            at(10, 0.3f, 0.45f), at(4, 0.5f, 0.45f), at(6, 0.4f, 0.55f), at(11, 0.33f, 0.62f), at(5, 0.47f, 0.62f),
            at(0, 0.4f, 0.65f), at(7, 0.27f, 0.57f), at(1, 0.53f, 0.57f)), 0.9f, 0.9f, 0.9f)
    }

    /** The camera sees the face in a preview frame; the screen shows the overlay once its drawer has loaded the filter's pictures. */
    private fun look(activity: FilterActivity): Bitmap {
        val camera = shadowOf(activity.cameraHelper!!.camera)
        camera.invokePreviewCallback(camera.addedCallbackBuffers.first())
        waitFor { synchronized(activity.faceOverlay.lock) { activity.faceOverlay.overlays.isNotEmpty() } }
        fun screen() = activity.faceOverlay.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
        screen()
        waitFor { !FilterActivity.needsRefresh }
        return screen()
    }

    private fun chooseFromTheStrip(activity: FilterActivity, tile: Int) {
        val strip = activity.filtersRecycler
        strip.measure(0, 0); strip.layout(0, 0, 1000, 300)
        strip.getChildAt(tile).performClick()
        idle()
    }

    /** Takes the photo and saves it: the saved picture. */
    private fun takeAndSave(activity: FilterActivity): Bitmap {
        activity.pressCaptureButton.performClick()
        idle()
        activity.previewView.findViewById<View>(R.id.preview_download_lay).performClick()
        waitFor { activity.mediaFile != null }
        return BitmapFactory.decodeFile(activity.mediaFile!!.path)
    }

    private fun assertColorAt(expected: Int, picture: Bitmap, x: Float, y: Float) {
        val found = picture.getPixel((x * picture.width).toInt(), (y * picture.height).toInt())
        // the photo is saved as a JPEG: its colours come back close, not exact
        val near = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(found) - it(expected)) < 24 }
        assertTrue("expected #%08X at %.2f,%.2f, found #%08X".format(expected, x, y, found), near)
    }

    /** A face before the front camera, then a filter from the strip: the preview shows the filter's picture on the eyes, mirrored as the front camera's picture is, and so does the photo taken. */
    @Test
    fun aFilterChosenFromTheStripIsOnTheFaceInThePreviewAndInTheSavedPhoto() {
        placeFace()
        val activity = open()
        look(activity)
        chooseFromTheStrip(activity, 3)
        assertEquals(Filters.hased_eyes, FaceFilterDrawer.selectedFilter)
        val eyes = BitmapFactory.decodeResource(activity.resources, R.drawable.hased_eyes).getPixel(0, 0)
        // between the eyes, at 0.4 of the picture's width: 0.6 of the mirrored preview's
        assertColorAt(eyes, look(activity), 0.6f, 0.45f)
        assertColorAt(eyes, takeAndSave(activity), 0.4f, 0.45f)
    }

    /** A custom filter (as the filter factory saves it) chosen from the strip: its part pictures are on the face in the saved photo. */
    @Test
    fun aCustomFiltersPartPicturesAreOnTheFaceInTheSavedPhoto() {
        val app = RuntimeEnvironment.getApplication()
        fun picture(name: String, color: Int) = File(app.filesDir, name).apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val filter = FilterFaceModel().apply {
            leftEye = FilterFaceModel.Eye(true, picture("eye.png", Color.RED), 1f) // the same picture on both eyes
            glass = FilterFaceModel.Glass(picture("glass.png", Color.BLUE), 0.2f)
        }
        ObjectOutputStream(app.openFileOutput("FilterDataBase0", 0)).use { it.writeObject(filter) }
        placeFace()
        val activity = open()
        look(activity)
        chooseFromTheStrip(activity, 1)
        assertEquals(Filters.custom, FaceFilterDrawer.selectedFilter)
        look(activity)
        val photo = takeAndSave(activity)
        assertColorAt(Color.RED, photo, 0.3f, 0.45f)
        assertColorAt(Color.RED, photo, 0.5f, 0.45f)
        assertColorAt(Color.BLUE, photo, 0.4f, 0.45f)
    }

    /** The gallery button's thumbnail shows the last photo the camera saved. */
    @Test
    fun theGalleryButtonShowsTheLastPhotoTheCameraSaved() {
        // the phone's storage root holds its public folders, as on a device
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        val photo = takeAndSave(open()).let { it.getPixel(it.width / 2, it.height / 2) }
        val button = open().lastImageButton
        fun showsPhoto() = (button.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
            ?.let { shown -> listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(shown) - it(photo)) < 24 } } ?: false
        waitFor { showsPhoto() }
        assertTrue(showsPhoto())
    }

    /** The text style's stroke tab: a tap on a colour swatch gives the text's stroke that colour. */
    @Test
    fun aSwatchTappedOnTheStrokeTabColoursTheTextsStroke() {
        val activity = open()
        activity.pressCaptureButton.performClick()
        idle()
        val preview = activity.previewView
        preview.findViewById<View>(R.id.preview_add_text).performClick()
        preview.findViewById<View>(R.id.edit_text_add_textLay).performClick()
        idle()
        val text = preview.findViewWithTag<AutofitTextView>("TheGLoriusTextVIew")
        text.setText("Hello")
        shadowOf(activity).setCurrentFocus(text)
        preview.findViewById<View>(R.id.edit_text_strokecolor).performClick()
        idle()
        val style = (activity.supportFragmentManager.fragments.first { it is FontColorFragment } as FontColorFragment).requireView()
        style.findViewById<ViewGroup>(R.id.segment_control).getChildAt(1).performClick() // the stroke tab
        val swatches = style.findViewById<RecyclerView>(R.id.colors_rv)
        swatches.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        swatches.layout(0, 0, 1000, 200)
        (swatches.findViewHolderForAdapterPosition(1) as TextViewHolder).binding.circleView.performClick()
        style.findViewById<View>(R.id.okFont_color).performClick()
        idle()
        assertEquals(Color.parseColor("#E8FA31"), text.mirror.currentTextColor)
    }

    /** The photo's preview closed with its back button: the capture button takes another photo. */
    @Test
    fun aSecondPhotoIsTakenAfterTheFirstOnesPreviewIsClosed() {
        val activity = open()
        host.Finger.tap(activity.pressCaptureButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val first = activity.previewView
        assertNotNull(first)
        host.Finger.tap(first.findViewById(R.id.preview_back))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(activity.previewView)
        host.Finger.tap(activity.pressCaptureButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(activity.previewView)
        assertNotSame(first, activity.previewView)
    }

    /** Scrolls the filter strip to [filter]'s tile and taps it. */
    private fun pickFromTheStrip(activity: FilterActivity, filter: Filters) {
        val strip = activity.filtersRecycler
        val position = (strip.adapter as StickerAdapter).filters!!.indexOf(filter)
        strip.scrollToPosition(position)
        idle()
        host.Finger.tap(strip.findViewHolderForAdapterPosition(position)!!.itemView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(filter, FaceFilterDrawer.selectedFilter)
    }

    /** A glow filter: its tip closed, the glow page's hue slider tints the preview, and Done keeps the colour for the filter. */
    @Test
    fun aGlowSliderTintsTheGlowPreview() {
        val activity = open()
        pickFromTheStrip(activity, Filters.glow_glasses)
        host.Finger.tap(activity.okButton) // the glow tip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        host.Finger.tap(activity.glowButton)
        val glow = activity.supportFragmentManager.fragments.first { it is app.colors.GlowColorFragment } as app.colors.GlowColorFragment
        waitFor { glow.previewBitmap != null }
        fun preview() = glow.previewImage.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
        val before = preview()
        host.Finger.assertReachable(glow.hueSlider)
        glow.hueSlider.progress = 60
        idle()
        val after = preview()
        assertFalse("the preview is as before", after.sameAs(before))
        assertTrue("the preview went black", Color.luminance(after.getPixel(after.width / 2, after.height / 2)) > 0f)
        host.Finger.tap(glow.requireView().findViewById(R.id.ok_sure))
        assertTrue(FilterActivity.glowColorChanged)
        assertFalse(glow.isAdded)
    }

    /** A text filter picked first: its tip closes with OK, and once the strip is closed and opened again its field takes typed text. */
    @Test
    fun aTextFilterPickedFirstTakesTypedText() {
        val activity = open()
        typeInATextFilter(activity, "Hello")
        assertEquals("Hello", FilterActivity.currentText)
    }

    /** Picks the text filter, closes its tip, closes and opens the strip and types [word] into the filter's field. */
    private fun typeInATextFilter(activity: FilterActivity, word: String) {
        pickFromTheStrip(activity, Filters.justText)
        typeInThePickedFilter(activity, word)
    }

    /** Closes the picked filter's tip, closes and opens the strip and types [word] into the filter's field. */
    private fun typeInThePickedFilter(activity: FilterActivity, word: String) {
        val tip = activity.doYouKnowLayout
        assertTrue("the tip's text is not shown", activity.text2.text.isNotEmpty() && activity.text2.isShown && activity.text2.getGlobalVisibleRect(android.graphics.Rect()))
        host.Finger.assertReachable(activity.okButton)
        host.Finger.tap(activity.okButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, tip.visibility)
        host.Finger.tap(activity.showFiltersButton) // the strip closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.Finger.tap(activity.showFiltersButton) // and opens, with the text filter's field
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val field = activity.textInput
        host.Finger.assertReachable(field)
        host.Finger.tap(field)
        field.onCreateInputConnection(android.view.inputmethod.EditorInfo()).commitText(word, 1)
    }

    private fun whites(picture: Bitmap) = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        .count { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) > 200 }

    /** A face before the camera and a text filter: the word typed into its field is drawn over the head in the preview and in the saved photo. */
    @Test
    fun aTextFiltersTypedWordIsOnTheFaceInThePreviewAndInTheSavedPhoto() {
        placeFace()
        val activity = open()
        look(activity)
        typeInATextFilter(activity, "Hello")
        val typed = look(activity)
        assertTrue("no text on the face", whites(typed) > 0)
        activity.textInput.setText("Hello Hello Hello")
        assertTrue("the new word is not drawn", whites(look(activity)) > whites(typed))
        assertTrue("no text in the photo", whites(takeAndSave(activity)) > 0)
    }

    /** Turned sideways, 470x320: the text filter's field, above the strip, takes a typed word drawn on the face, and the controls around it are still reached. */
    @Test
    fun inLandscapeATextFiltersFieldTakesAWordDrawnOnTheFace() {
        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land")
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90)
        placeFace()
        val activity = open()
        look(activity)
        typeInATextFilter(activity, "Hello")
        val typed = look(activity)
        activity.textInput.onCreateInputConnection(android.view.inputmethod.EditorInfo()).commitText(" Hello Hello", 1)
        assertEquals("Hello Hello Hello", FilterActivity.currentText)
        assertTrue("the typed words are not drawn", whites(look(activity)) > whites(typed))
        for (id in listOf(R.id.exit_camera, R.id.flast_button, R.id.flipButton, R.id.change_glow, R.id.change_paint, R.id.stroke_Minus,
                R.id.stroke_Plus, R.id.last_image_camera, R.id.press_capture, R.id.show_filters)) host.Finger.assertReachable(activity.findViewById(id))
        host.Finger.assertReachable(activity.filtersRecycler.getChildAt(1))
        host.Finger.tap(activity.showFiltersButton) // the strip closes, the field goes: the button to open it again moves down by the field's height
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.Finger.assertReachable(activity.showFiltersButton)
    }

    /** Death note: its field, the bar its tip names, takes a typed name that is drawn on its sheet. */
    @Test
    fun deathNotesFieldTakesANameDrawnOnItsSheet() {
        placeFace()
        val activity = open()
        look(activity)
        pickFromTheStrip(activity, Filters.death_note)
        val sheet = look(activity)
        typeInThePickedFilter(activity, "Light Yagami")
        assertEquals("Light Yagami", FilterActivity.currentText)
        val named = look(activity)
        assertFalse("the name is not drawn", named.sameAs(sheet))
    }

    /** A glow filter picked while the text field shows: the field gives way to both glow arrows, and the lower one tapped steps the mode back. */
    @Test
    fun withTheTextFieldShownBothGlowArrowsAreReached() {
        val activity = open()
        typeInATextFilter(activity, "Hello")
        pickFromTheStrip(activity, Filters.glow_glasses)
        host.Finger.tap(activity.okButton) // the glow tip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        for (view in listOf(activity.changeForwardButton, activity.changeBackwardButton, activity.textInput)) host.Finger.assertReachable(view)
        host.Finger.tap(activity.changeBackwardButton)
        assertTrue(FilterActivity.modeText)
    }

    /** Turned to reverse landscape, 470 wide: the switch button tapped through the window opens the other camera. */
    @Test
    fun inLandscapeTheSwitchButtonTappedSwitchesTheCamera() {
        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land")
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270)
        val activity = open()
        val first = ShadowCamera.getLastOpenedCameraId()
        host.Finger.tap(activity.flipButton)
        assertEquals(1 - first, ShadowCamera.getLastOpenedCameraId())
    }
}
