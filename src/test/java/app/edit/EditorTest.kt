package app.edit

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.font.FontAdapter
import app.font.FontsFragment
import androidx.recyclerview.widget.RecyclerView
import app.fontcolor.FontColorFragment
import app.ui.edit.EditIntentBuilder
import app.colors.MultiTypeAdapter
import app.ads.AdHelper
import app.init.AppConstants
import app.meme.fragments.StickersFragment
import app.upload.MediaServer
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.model.db.LogoModel
import server.PictureServer
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Jobs 10 and 12: the editor. Pictures are really drawn (native graphics), as in the program's host. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    @Before
    fun signIn() {
        host.PhoneMediaStore.install()
        host.TestUser.signIn()
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true) // a phone used by touch
    }

    /** Each test has its own files folder; the FileProvider keeps the roots it found first, for the whole run. */
    @After
    fun forgetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()

    private fun imageFile(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Runs the screen's tasks (image loads on background threads, animations) until they settle. */
    private fun idle(until: () -> Boolean = { false }) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (i >= 10 && until()) return
            Thread.sleep(20)
        }
    }

    private fun start(intent: Intent): EditActivity {
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().visible().get()
        idle()
        return activity
    }

    /** The editor as a template or a folder opens it: EditIntentBuilder with the image's path. */
    private fun open(): EditActivity {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        EditIntentBuilder("", 0, 0, imageFile().path, false).launch(from)
        return start(shadowOf(from).nextStartedActivity)
    }

    private fun okOnTip() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Robolectric's activity answers getCurrentFocus from a field of its own: it is told the window's real focus. */
    private fun seeFocus(activity: EditActivity) {
        shadowOf(activity).setCurrentFocus(activity.window.decorView.findFocus())
    }

    /** The writing tool, its first-use tip, then "add text" in the text tools and its tip: a text block in focus. */
    private fun addText(activity: EditActivity): AutofitTextView {
        activity.binding.toolsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // writing
        okOnTip()
        val textTools = activity.textToolsList
        textTools.measure(0, 0); textTools.layout(0, 0, 2000, 200)
        textTools.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // add text
        okOnTip()
        seeFocus(activity)
        return activity.currentFocus as AutofitTextView
    }

    @Test
    fun anImageFileOpensInTheEditor() {
        val activity = open()
        // the picture is shown at the editor's working size (its longer side 1400), in its own proportions
        assertEquals(4f / 3, activity.workingBitmap.width.toFloat() / activity.workingBitmap.height, 0.01f)
        assertTrue(activity.binding.mainImage.drawable != null)
    }

    @Test
    fun anImageSharedFromAnotherAppOpensInTheEditor() {
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile()))
        intent.setClassName(RuntimeEnvironment.getApplication(), EditActivity::class.java.name)
        val activity = start(intent)
        assertEquals(1400f, activity.workingBitmap.width.toFloat(), 1f)
        assertTrue(activity.fromShareIntent)
    }

    @Test
    fun aTextLayerIsAddedTypedAndGetsAFontAndAColour() {
        val activity = open()
        val text = addText(activity)
        val textTools = activity.textToolsList
        text.setText("hello")
        idle()
        assertEquals("hello", text.text.toString())
        textTools.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // font
        idle()
        val fonts = activity.supportFragmentManager.findFragmentByTag("FontsDialog") as FontsFragment
        val ourFonts = fonts.requireView().findViewById<RecyclerView>(R.id.our_fonts)
        ourFonts.measure(0, 0); ourFonts.layout(0, 0, 1000, 5000)
        val font = (ourFonts.adapter as FontAdapter).fonts[0].fontName
        ourFonts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(font, text.getmTypefacename())
        assertTrue(fonts.isRemoving || !fonts.isAdded)
        textTools.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // colour and stroke
        okOnTip()
        val colours = activity.supportFragmentManager.fragments.filterIsInstance<FontColorFragment>().single()
        assertTrue(colours.strokeSizeText!!.text.any { it.isDigit() }) // the stroke size with its number
        colours.onColorChanged(Color.BLUE)
        colours.requireView().findViewById<android.view.View>(R.id.okFont_color).performClick()
        idle()
        assertEquals(Color.BLUE, text.currentTextColor)
    }

    @Test
    fun aTextLayerShrinksWhenCharactersAreDeleted() {
        val activity = open()
        val text = addText(activity)
        val frame = text.parent as View // the text's frame, which the corner handles close around
        text.setText("a long line of words")
        idle()
        val wide = frame.width
        text.text!!.delete(2, text.length()) // the user deletes all but "a "
        idle()
        assertTrue("the frame stays ${frame.width} wide, it was $wide", frame.width < wide / 2)
    }

    /** A drag on one of the text block's handles: down at (x, y), then a move by (dx, dy). */
    private fun drag(handle: View, x: Float, y: Float, dx: Float, dy: Float) {
        val now = SystemClock.uptimeMillis()
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0))
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    @Test
    fun aTextLayerMovesScalesAndRotatesByItsHandles() {
        val activity = open()
        val text = addText(activity)
        val handles = text.parent.parent as ViewGroup // the text's frame and its four corner handles
        val block = handles.parent as View
        assertEquals(View.VISIBLE, handles.findViewWithTag<View>("move").visibility) // shown while the text is in focus
        drag(handles.findViewWithTag("move"), 10f, 10f, 30f, 20f)
        assertEquals(30f, block.translationX, 0.01f)
        assertEquals(20f, block.translationY, 0.01f)
        drag(handles.findViewWithTag("iv_scale"), 200f, 200f, 40f, 40f)
        assertTrue(block.scaleX > 1f)
        assertEquals(block.scaleX, block.scaleY, 0.001f)
        drag(handles.findViewWithTag("iv_rotate"), 0f, 0f, 500f, 300f)
        assertTrue(block.rotation != 0f)
    }

    @Test
    fun aTextTurnedIntoAnImageLayerIsTakenOffByUndo() {
        val activity = open()
        val canvas = activity.binding.editCanvas
        val text = addText(activity)
        text.setText("hello")
        idle()
        val before = canvas.childCount
        activity.textToolsList.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // text to image
        idle()
        assertEquals(before + 1, canvas.childCount)
        assertEquals("DraggableImageViewGroup", canvas.getChildAt(canvas.childCount - 1).tag)
        activity.binding.toolsList.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // the tool with id 6: undo
        idle()
        assertEquals(before, canvas.childCount)
        assertTrue((0 until canvas.childCount).none { canvas.getChildAt(it).tag == "DraggableImageViewGroup" })
    }

    /** A touch on one of the add-image menu's options (its buttons answer touches). */
    private fun touch(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** A picture in the phone's camera folder, readable by the app. */
    private fun onThePhone(name: String, picture: Bitmap) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera/$name").apply {
            parentFile!!.mkdirs()
            outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * Adds an image through the tools list: the add-image menu's [option], then the phone's first picture, whose crop
     * is cancelled or made. Returns the picker.
     */
    private fun addAnImage(activity: EditActivity, option: Int, cancelCrop: Boolean = false): ui.gallery.AlbumsFragment {
        val tools = activity.binding.toolsList
        tools.measure(0, 0); tools.layout(0, 0, 3000, 200)
        tools.findViewHolderForAdapterPosition(5)!!.itemView.performClick() // the tool with id 2: add an image
        idle()
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<app.colors.FaceCutOptionsFragment>().last()
        touch(menu.rootView.findViewById(option))
        idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<ui.gallery.AlbumsFragment>().last()
        val list = picker.binding31!!.itemList
        idle { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).findViewById<View>(R.id.sticker_image).performClick()
        var crop: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idle { crop = shadowOf(activity).nextStartedActivityForResult; crop != null }
        if (cancelCrop) {
            shadowOf(activity).receiveResult(crop!!.intent, Activity.RESULT_CANCELED, null)
        } else {
            val cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop!!.intent).create().get()
            shadowOf(activity).receiveResult(crop!!.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        }
        idle()
        return picker
    }

    @Test
    fun aPictureFromThePhoneBecomesANewImageLayer() {
        onThePhone("green.png", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) })
        val activity = open()
        val canvas = activity.binding.editCanvas
        val before = canvas.childCount
        val picker = addAnImage(activity, R.id.choose_sci) // crop (not cut by drawing)
        idle { canvas.childCount > before }
        assertEquals(before + 1, canvas.childCount)
        assertEquals("DraggableImageViewGroup", canvas.getChildAt(canvas.childCount - 1).tag)
        assertTrue(picker.isRemoving || !picker.isAdded)
    }

    @Test
    fun aPictureCroppedAfterACancelledCutBecomesANewImageLayer() {
        onThePhone("green.png", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) })
        val activity = open()
        val canvas = activity.binding.editCanvas
        val before = canvas.childCount
        addAnImage(activity, R.id.choose_draw, cancelCrop = true) // cut by drawing, cancelled
        addAnImage(activity, R.id.choose_sci) // then a plain crop
        idle { canvas.childCount > before }
        assertEquals(before + 1, canvas.childCount)
    }

    /** Stickers: a face's section of the panel lists its stickers; the one tapped (its picture from the media server) is added on the picture. */
    @Test
    fun aStickerFromTheStickersPanelBecomesALayerOnThePicture() {
        val server = PictureServer.start(0)
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).edit()
                .putString(MediaServer.SETTING, server.baseUrl).commit()
            val activity = open()
            val canvas = activity.binding.editCanvas
            val before = canvas.childCount
            val tools = activity.binding.toolsList
            tools.measure(0, 0); tools.layout(0, 0, 3000, 200)
            tools.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // the tool with id 3: stickers
            okOnTip()
            val panel = activity.supportFragmentManager.fragments.filterIsInstance<StickersFragment>().single().binding36!!
            idle { panel.mListView.adapter?.itemCount == 2 } // the faces that have stickers
            panel.mListView.measure(0, 0); panel.mListView.layout(0, 0, 1000, 300)
            panel.mListView.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the first face's stickers
            val grid = panel.mGridView
            idle { ((grid.adapter as MultiTypeAdapter).payload as List<*>).firstOrNull().let { it is LogoModel && it.folder == "subsidiary" } }
            assertEquals(listOf("دائرة", "مثلث"), ((grid.adapter as MultiTypeAdapter).payload as List<*>).map { (it as LogoModel).name })
            grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idle { canvas.childCount > before }
            assertEquals(before + 1, canvas.childCount)
            val layer = canvas.getChildAt(canvas.childCount - 1) as ViewGroup
            assertEquals("DraggableImageViewGroup", layer.tag)
            val sticker = ((layer.getChildAt(0) as ViewGroup).getChildAt(1) as AddErraseImageView).workingBitmap!! // in the layer's frame, above its blur
            val picture = BitmapFactory.decodeFile(File(PictureServer.PICTURES, "subsidiary/2_1.png").path)
            val (expected, shown) = picture.getPixel(50, 50) to sticker.getPixel(sticker.width / 2, sticker.height / 2)
            for (channel in listOf(Color::red, Color::green, Color::blue)) assertEquals(channel(expected).toFloat(), channel(shown).toFloat(), 17f)
        } finally {
            server.stop()
        }
    }

    /** Stickers panel -> its title: the stickers search; its filter (the header's icon) opens the list of faces to filter by;
     *  a face picked there closes the list and becomes the search's tag, with its stickers; nothing is added to the edit. */
    @Test
    fun aFilterChoiceInTheStickersSearchOpensItsList() {
        val activity = open()
        val layers = activity.binding.editCanvas.childCount
        val tools = activity.binding.toolsList
        tools.measure(0, 0); tools.layout(0, 0, 3000, 200)
        tools.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // the tool with id 3: stickers
        okOnTip()
        host.Finger.tap(activity.supportFragmentManager.fragments.filterIsInstance<StickersFragment>().single().binding36!!.mTitleView)
        val search = activity.supportFragmentManager.fragments.filterIsInstance<app.imagesearch.TemplatesSearchFragment>().single()
        host.Finger.tap(search.binding!!.searchHeader.bi.iconView)
        idle { activity.supportFragmentManager.fragments.any { it is app.library.details.LibraryDetailsFragment } }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<app.library.details.LibraryDetailsFragment>().single()
        idle { list.adapter.refModels.isNotEmpty() }
        assertEquals(listOf("اللمبي", "رمضان"), list.adapter.refModels.map { (it as com.zenvato.alaWad3k.kot.model.db.RefModel).name.toString() }.sorted())
        idle { list.binding6!!.mResultsList.findViewHolderForAdapterPosition(0) != null }
        val face = list.adapter.refModels.indexOfFirst { (it as com.zenvato.alaWad3k.kot.model.db.RefModel).name == "اللمبي" }
        host.Finger.tap((list.binding6!!.mResultsList.findViewHolderForAdapterPosition(face) as app.ui.adapters.LibraryViewHolder).binding.optionButtons.bi.rightLayout)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is app.library.details.LibraryDetailsFragment })
        assertTrue(search.isAdded)
        assertEquals(listOf("اللمبي"), search.binding!!.searchHeader.getTagNames())
        val results = (search.binding!!.resultsList.adapter as app.home.adapters.ResultAdapter).refModels
        assertEquals(setOf("دائرة", "مثلث"), results.map { (it as com.zenvato.alaWad3k.kot.model.db.RefModel).name.toString() }.toSet()) // its stickers
        assertEquals(layers, activity.binding.editCanvas.childCount)
    }

    /** Stickers panel -> "Add a logo" (the panel lists the server's logos after it): an empty request only gets the
     *  form's first message; a page's link with a transparent PNG from the phone is stored with the other requests. */
    @Test
    fun aLogoRequestWithItsLinkAndATransparentPictureIsStoredWithTheOtherRequests() {
        val logo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888) // transparent but for a blue disc
        android.graphics.Canvas(logo).drawCircle(40f, 40f, 30f, android.graphics.Paint().apply { color = Color.BLUE })
        onThePhone("logo.png", logo)
        val activity = open()
        val tools = activity.binding.toolsList
        tools.measure(0, 0); tools.layout(0, 0, 3000, 200)
        tools.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // the tool with id 3: stickers
        okOnTip()
        val grid = activity.supportFragmentManager.fragments.filterIsInstance<StickersFragment>().single().binding36!!.mGridView
        fun cells() = (grid.adapter as MultiTypeAdapter).payload as? List<*>
        idle { cells()?.size == 3 }
        assertEquals(listOf("مربع", "معين"), cells()!!.drop(1).map { (it as LogoModel).name }.sorted())
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // "Add a logo"
        idle()
        val form = activity.supportFragmentManager.fragments.filterIsInstance<app.callbacks.LogoRequestFragment>().single()
        val bi = form.binding!!
        bi.actionButton.performClick()
        assertEquals("الرجاء أختيار أذا كانت صفحتك توافق الشروط أم لا", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val link = "https://www.facebook.com/catmemes${System.nanoTime()}"
        bi.confirmButton.performClick() // the page meets the terms
        bi.emailInput.setText(link)
        bi.iconImage.performClick()
        idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<ui.gallery.AlbumsFragment>().single()
        val list = picker.binding31!!.itemList
        idle { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).findViewById<View>(R.id.sticker_image).performClick()
        idle { form.logoFile != null }
        bi.actionButton.performClick()
        var requests: Map<*, *>? = null
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Production/logo_request")
            .addValueEventListener(object : com.google.firebase.database.ValueEventListener {
                override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { requests = snapshot.value as Map<*, *>? }
                override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
            })
        idle { requests?.values?.any { (it as Map<*, *>)["pageUrl"] == link } == true }
        val request = requests!!.values.map { it as Map<*, *> }.single { it["pageUrl"] == link }
        assertEquals(true, request["is_free_logo"])
        val stored = BitmapFactory.decodeFile(Uri.parse(request["image_url"] as String).path)
        assertEquals(Color.TRANSPARENT, stored.getPixel(2, 2))
        assertEquals(Color.BLUE, stored.getPixel(40, 40))
    }

    @Test
    fun aBlankCanvasOfAChosenSizeOpensWhite() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        EditIntentBuilder(1000, 500).launch(from)
        val activity = start(shadowOf(from).nextStartedActivity)
        assertEquals(2f, activity.workingBitmap.width.toFloat() / activity.workingBitmap.height, 0.01f)
        assertEquals(Color.WHITE, activity.workingBitmap.getPixel(10, 10))
    }

    @Test
    fun anImageThatCannotBeReadShowsThePlaceholder() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        EditIntentBuilder("", 0, 0, File(from.cacheDir, "missing.png").path, false).launch(from)
        val activity = start(shadowOf(from).nextStartedActivity)
        assertNotNull(activity.loaderBitmap)
        assertEquals(null, activity.workingBitmap)
        val placeholder = activity.loaderBitmap.getPixel(500, 500) // the placeholder picture's colour, #77e1be
        assertTrue(Color.green(placeholder) > 200 && Color.red(placeholder) in 100..140)
    }

    @Test
    fun withoutStoragePermissionSaveAsksForItAndWritesNothing() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.save_lay).performClick()
        idle()
        assertEquals(29, shadowOf(activity).lastRequestedPermission.requestCode)
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "على وضعك")
        assertTrue(folder.listFiles().isNullOrEmpty())
    }

    @Test
    fun saveWritesTheEditToTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open()
        activity.findViewById<android.view.View>(R.id.save_lay).performClick()
        idle()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "على وضعك")
        val saved = folder.listFiles()!!.single().inputStream().use { BitmapFactory.decodeStream(it) }
        // the edit at the saver's size: the longer side 1500, in the picture's proportions
        assertEquals(1500, saved.width)
        assertEquals(1125, saved.height)
        // no ad loads here, so the rewarded ad's path runs at once: saved without the logo (top right, 15% of the width)
        val corner = saved.getPixel((saved.width * 0.905).toInt(), (saved.height * 0.02 + saved.width * 0.025).toInt())
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60)
        val middle = saved.getPixel(saved.width / 2, saved.height / 2) // the picture itself
        assertTrue(Color.red(middle) > 200 && Color.blue(middle) < 60)
    }

    /** With an ad loaded and the prompt asked for: declining the ad opens the advise screen, whose "save with logo" does. */
    @Test
    fun theAdviseScreensSaveWithLogoSavesTheEditWithTheLogo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppConstants.isPaused = true // Remote Config's is_force_rewarded
        AdHelper.appOpenAd = object : AppOpenAd() {
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun show(activity: Activity) {}
        }
        try {
            val activity = open()
            activity.findViewById<android.view.View>(R.id.save_lay).performClick()
            idle()
            val prompt = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(activity.getString(R.string.save_with_logo), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
            val advise = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(activity.getString(R.string.advise), shadowOf(advise).title.toString())
            assertEquals(activity.getString(R.string.save_with_logo), advise.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            advise.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "على وضعك")
            val saved = folder.listFiles()!!.single().inputStream().use { BitmapFactory.decodeStream(it) }
            // the logo at the top right (15% of the width, 2% in) over the picture
            val mark = saved.getPixel((saved.width * 0.905).toInt(), (saved.height * 0.02 + saved.width * 0.025).toInt())
            assertTrue(Color.blue(mark) > 200 && Color.red(mark) < 100)
        } finally {
            AppConstants.isPaused = false
            AdHelper.appOpenAd = null
        }
    }

    @Test
    fun shareSendsTheEditToAChooser() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.share_lay).performClick()
        var chooser: Intent? = null
        idle { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.zenvato.alaWad3k.provider", shared.authority)
        val picture = File(activity.filesDir, "temps/" + shared.lastPathSegment).inputStream().use { BitmapFactory.decodeStream(it) }
        // a user who is not ad-free gets the watermark at the top right (15% of the width, 2% in)
        val mark = picture.getPixel((picture.width * 0.905).toInt(), (picture.height * 0.02 + picture.width * 0.025).toInt())
        assertEquals(0xFF3366FF.toInt(), mark)
        assertEquals(Color.RED, picture.getPixel(picture.width / 2, picture.height / 2))
    }
}
