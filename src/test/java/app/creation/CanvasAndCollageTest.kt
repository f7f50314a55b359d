/*
 * Robolectric tests that drive the creation screens (the photo picker, the comic backgrounds,
 * blank sizes and the collage) through the main screen's plus-button list and check which screen
 * or editor intent comes out. Before each test the setup signs in, grants storage permissions,
 * writes two one-colour PNGs into two folders and registers Pictures as the MediaStore authority,
 * so the picker lists exactly those two files. The helpers wrap the flow: mainScreenOption opens
 * the list and taps a row, pick chooses a picture in the picker, and openCollage waits until a
 * collage frame has all its cells. Because background work posts back to the main looper, tests
 * call idle or waitFor after each action before asserting.
 */
package app.creation

import android.Manifest
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.colors.EditImageFragment
import app.colors.FlipBurgersFragment
import app.fontcolor.CollageFragment
import app.upload.MediaServer
import com.google.firebase.auth.FirebaseAuth
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.yalantis.ucrop.UCropActivity
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.PictureServer
import ui.gallery.AlbumPageFragment
import ui.gallery.AlbumsFragment
import java.io.File

/** Jobs 13, 14 and 15: new canvases, collage and the photo picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a picture's pixels
class CanvasAndCollageTest {
    /**
     * The Robolectric application, used for preferences, permissions, files and for reading the
     * next intent any screen started.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled in setup: index 0 is the red picture in DCIM/Camera and index 1 the blue one in
     * Pictures/Screenshots; tests compare chosen paths against these.
     */
    private lateinit var images: List<File>

    @Before
    fun signInWithTwoPicturesOnThePhone() {
        // Every test starts signed in; aCollageNeedsASignedInUser signs out on purpose to check
        // the opposite case.
        host.TestUser.signIn()
        // Both storage permissions are granted before any screen is built, so the picker can read
        // the two files.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The index picks both the colour and the folder: i = 1 gives a blue picture at
        // Pictures/Screenshots/pic1.png. The folder names are what later show up as the picker's
        // tabs "Camera" and "Screenshots".
        images = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(app.getExternalFilesDir(null), listOf("DCIM/Camera", "Pictures/Screenshots")[i] + "/pic$i.png").apply {
                // The subfolders do not exist under the external files dir; without mkdirs,
                // outputStream would throw FileNotFoundException.
                parentFile!!.mkdirs()
                // A 40 x 30 bitmap of one colour; PNG is lossless, so the quality argument of 100
                // has no effect and the pixels come back unchanged.
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The provider reads this companion list on every query, so the list has to be set before
        // any screen asks for pictures.
        Pictures.files = images
        // Registered under MediaStore.AUTHORITY, so content-resolver queries on that authority
        // reach Pictures.
        Robolectric.buildContentProvider(Pictures::class.java).create(MediaStore.AUTHORITY)
        app.getSharedPreferences("Alawad3kNew", 0).edit().putBoolean("is_collage_change", true).commit() // the collage's tip seen
        app.getSharedPreferences("Alawad3kNew", 0).edit().putInt("whatsnew", 212).commit() // this version's what's-new panel seen
        // Also cleared at the start, so roots cached earlier in the run cannot point at another
        // test's files folder.
        forgetFileProviderRoots()
    }

    /** Each test has its own files folder; the FileProvider keeps the roots it found first, for the whole run. */
    @After
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The phone's MediaStore: its images table lists the test pictures. */
    class Pictures : ContentProvider() {
        // Projection, selection, arguments and sort are all ignored: every query returns every
        // file, with the list index as _ID and the absolute path as DATA, e.g. rows (0,
        // …/pic0.png) and (1, …/pic1.png).
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)).apply {
                // An empty files list gives a cursor with the two columns and no rows.
                files.forEachIndexed { i, f -> addRow(arrayOf<Any>(i, f.absolutePath)) }
            }
        // Returning true reports the provider as loaded.
        override fun onCreate() = true
        // The writing operations do nothing: insert gives null, and delete and update report 0
        // rows changed.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        // A companion, so it is shared by every instance and kept between tests; setup reassigns
        // it each time.
        companion object { var files = listOf<File>() }
    }

    /**
     * Runs the main-looper tasks due at the current time without moving the clock forward; tests
     * that need delayed tasks call idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 200 times, each round idling the looper and then sleeping 50 ms, so work on
     * other threads gets about ten seconds to post its result back.
     */
    private fun waitFor(what: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (what()) return
            Thread.sleep(50)
        }
        // One last check after the loop: the test fails with "timed out" only if the condition is
        // still false.
        assertTrue("timed out", what())
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // Measuring with unspecified specs and laying out at 1000 x 1000 makes the RecyclerView
        // create its child views; without it getChildAt returns null. Child index equals adapter
        // position only while the list is scrolled to its top.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // performClick runs the row's click listener directly, with no touch events.
        list.getChildAt(position).performClick()
        idle()
    }

    /** The main screen, then its plus button's option [row] (camera, collage, image from phone, background). */
    private fun mainScreenOption(row: Int): NewMainActivity {
        // setup() takes the activity from create through resume and makes it visible.
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        idle()
        activity.bi.mSearchIcon.performClick()
        idle()
        // single() fails the test unless exactly one CreationMainFragment is attached; row is 0
        // camera, 1 collage, 2 image from phone, 3 background.
        clickRow(activity.supportFragmentManager.fragments.filterIsInstance<CreationMainFragment>().single().binding!!.recyclerView, row)
        return activity
    }

    /** Picks picture [index] in the picker shown in [activity]; gives the picker. */
    private fun pick(activity: FragmentActivity, index: Int): AlbumsFragment {
        idle()
        // The picker is looked up among the activity's own fragments, not among child fragments.
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<AlbumsFragment>().single()
        val list = picker.binding31!!.itemList
        // The picker loads its list in the background; two items are the two files Pictures
        // reports.
        waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The click goes to the row's sticker_image view rather than the row itself.
        list.getChildAt(index).findViewById<View>(R.id.sticker_image).performClick()
        idle()
        return picker
    }

    @Test
    fun thePickerListsThePhonesPicturesAndHandsTheChosenOneOn() {
        val activity = mainScreenOption(2)
        // Index 1 is the blue picture in Pictures/Screenshots, so the path checked next is
        // images[1].
        val picker = pick(activity, 1)
        val next = activity.supportFragmentManager.fragments.filterIsInstance<EditTypeFragment>().single()
        assertEquals(images[1].absolutePath, next.imagePath)
        // Once a picture is chosen the picker is removed, leaving EditTypeFragment in its place.
        assertFalse(picker.isAdded)
        next.binding!!.mThirdImage.performClick() // edit the picture as it is
        // nextStartedActivity removes the intent from the recorded queue; a second call gives the
        // next one, or null.
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        assertEquals(images[1].absolutePath, editor.getStringExtra("path"))
    }

    @Test
    fun thePickersFoldersViewHasOneTabPerFolder() {
        val activity = mainScreenOption(2)
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<AlbumsFragment>().single()
        picker.binding31!!.bottomLayout.performClick() // all pictures -> folders
        idle()
        val pager = picker.binding31!!.viewPager
        // One tab per folder, titled by its last path segment, in the order of the files.
        assertEquals(listOf("Camera", "Screenshots"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        // Page 1 is the Screenshots folder, which holds only images[1].
        pager.currentItem = 1
        idle()
        // The pager can keep several AlbumPageFragments attached; single { isResumed } picks the
        // shown page and fails if that is not exactly one.
        val page = picker.childFragmentManager.fragments.filterIsInstance<AlbumPageFragment>().single { it.isResumed }
        // Row 0 of the Screenshots page is its one picture.
        clickRow(page.requireView().findViewById(R.id.albums), 0)
        assertEquals(images[1].absolutePath, activity.supportFragmentManager.fragments.filterIsInstance<EditTypeFragment>().single().imagePath)
    }

    @Test
    fun aComicBackgroundOpensInTheEditor() {
        val activity = mainScreenOption(3)
        val backgrounds = activity.supportFragmentManager.fragments.filterIsInstance<ComicBgFragment>().single().binding11!!.listOne
        // With the order random, the expected id is read from the adapter's first model rather
        // than fixed in the test.
        waitFor { backgrounds.adapter?.itemCount == 7 } // the subsidiary images, in a random order
        clickRow(backgrounds, 0)
        activity.supportFragmentManager.fragments.filterIsInstance<EditTypeFragment>().single().binding!!.mThirdImage.performClick()
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        val background = (backgrounds.adapter as app.creation.adapters.ThumbnailAdapter).models[0].id
        // Both extras are compared as one pair, so a failure shows both at once.
        assertEquals("subsidiary" to background, editor.getStringExtra("parent") to editor.getIntExtra("id", 0))
    }

    /** The second list: the backgrounds filed under fas 148; the one tapped opens in the editor on its picture. */
    @Test
    fun aBackgroundFromTheSecondListOpensInTheEditorOnItsPicture() {
        // Port 0 lets the system pick a free port; baseUrl carries the port that was chosen.
        val server = PictureServer.start(0)
        try {
            // Stored under MediaServer.SETTING before the screen is built, so the backgrounds are
            // fetched from this local server.
            app.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).edit().putString(MediaServer.SETTING, server.baseUrl).commit()
            val activity = mainScreenOption(3)
            val backgrounds = activity.supportFragmentManager.fragments.filterIsInstance<ComicBgFragment>().single().binding11!!.listTwo
            // The three backgrounds the local server lists for this second list.
            waitFor { backgrounds.adapter?.itemCount == 3 }
            val models = (backgrounds.adapter as app.creation.adapters.ThumbnailAdapter).models
            assertEquals(listOf("خلفية سماء", "خلفية ليل", "خلفية عشب"), models.map { it.name })
            clickRow(backgrounds, 1)
            assertTrue(backgrounds.getChildAt(1).height > 0) // the thumbnails take half the list's height each (two rows)
            activity.supportFragmentManager.fragments.filterIsInstance<EditTypeFragment>().single().binding!!.mThirdImage.performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals("subsidiary" to models[1].id, intent.getStringExtra("parent") to intent.getIntExtra("id", 0))
            // Robolectric only records the started intent, so the editor is built from that intent
            // here to see what it actually shows.
            val editor = Robolectric.buildActivity(EditActivity::class.java, intent).setup().visible().get()
            // The editor decodes its picture asynchronously; workingBitmap stays null until it is
            // done.
            waitFor { editor.workingBitmap != null }
            val shown = editor.workingBitmap
            val picture = BitmapFactory.decodeFile(File(PictureServer.PICTURES, "subsidiary/${models[1].id}_1.png").path)
            // One source pixel is compared with the centre of the shown bitmap, so the check does
            // not depend on the size the editor scaled the picture to.
            assertEquals(picture.getPixel(100, 100), shown.getPixel(shown.width / 2, shown.height / 2))
        } finally {
            // In finally, so the server is stopped even when an assertion fails.
            server.stop()
        }
    }

    /** By touch: a background's sheet closed by its background leaves the screen to the finger, so a second
     *  background opens in the editor; the screen's Close button then closes the screen. */
    @Test
    fun twoBackgroundsOneAfterTheOtherThroughTheEditTypeSheetByTouch() {
        val activity = mainScreenOption(3)
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ComicBgFragment>().single()
        val backgrounds = screen.binding11!!.listTwo
        waitFor { backgrounds.adapter?.itemCount == 3 }
        // Unlike idle, idleFor moves the clock on by a second, running delayed layout and
        // animation tasks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // laid out in the window
        host.Finger.tap(backgrounds.getChildAt(0))
        val first = activity.supportFragmentManager.fragments.filterIsInstance<EditTypeFragment>().single()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the sheet slides in
        // Tapping the sheet's mDivider closes it; the next idleFor lets the closing animation
        // finish.
        host.Finger.tap(first.binding!!.mDivider)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // and off
        assertFalse(first.isAdded)
        // This second tap reaches the list only because the first sheet is already gone.
        host.Finger.tap(backgrounds.getChildAt(1))
        val second = activity.supportFragmentManager.fragments.filterIsInstance<EditTypeFragment>().single()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        host.Finger.tap(second.binding!!.mThirdImage)
        val editor = shadowOf(app).nextStartedActivity
        val models = (backgrounds.adapter as app.creation.adapters.ThumbnailAdapter).models
        assertEquals("subsidiary" to models[1].id, editor.getStringExtra("parent") to editor.getIntExtra("id", 0))
        // The second sheet is closed first; the screen's buttonOne is then tapped with nothing
        // covering it.
        host.Finger.tap(second.binding!!.mDivider)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        host.Finger.tap(screen.binding11!!.buttonOne)
        assertFalse(screen.isAdded)
    }

    @Test
    fun aBackgroundOfTheChosenSizeOpensInTheEditorWithThatSize() {
        val activity = mainScreenOption(3)
        val background = activity.supportFragmentManager.fragments.filterIsInstance<ComicBgFragment>().single()
        val bi = background.binding11!!
        bi.buttonTwo.performClick() // no size yet: nothing opens
        idle()
        // Nothing was started while the size fields were empty.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        bi.filterInput.setText("50")
        bi.searchInput.setText("120")
        // The field clamps 120 down to 100.
        assertEquals("100", bi.searchInput.text.toString()) // a side is at most 100 percent
        bi.buttonTwo.performClick()
        idle()
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        assertTrue(editor.getBooleanExtra("free_template", false))
        // Each percent gives 10 pixels: 50 becomes 500 wide and 100 becomes 1000 high.
        assertEquals(500, editor.getIntExtra("free_template_width", 0))
        assertEquals(1000, editor.getIntExtra("free_template_height", 0))
        bi.filterInput.setText("57") // 0.57 has no exact float
        bi.buttonTwo.performClick()
        idle()
        // 57 × 10 = 570; the conversion through the fraction must not land one below it.
        assertEquals(570, shadowOf(app).nextStartedActivity.getIntExtra("free_template_width", 0))
    }

    /** A double tap on the cell's picture opens the picker for that cell. */
    private fun doubleTap(view: View) {
        // Down and up at 0 and 50 ms, then again at 150 and 200 ms: two taps 100 ms apart, inside
        // the usual 300 ms double-tap window.
        val t = SystemClock.uptimeMillis()
        for ((at, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP,
                150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP))
            // Every event shares t as its down time and lands at (10, 10), inside the view.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, 10f, 10f, 0))
        idle()
    }

    private fun openCollage(intent: Intent): Collage {
        val collage = Robolectric.buildActivity(Collage::class.java, intent).setup().get()
        // The collage is ready only when its frame holds as many cells as collageLimit.
        waitFor { collage.binding.collageFrame.childCount == collage.collageLimit }
        return collage
    }

    /** The layouts sheet (its 3-picture icon drawn), then a two-cell collage turned landscape: the editor gets it as one landscape picture. */
    @Test
    fun aTwoCellCollageOfTwoPicturesOpensInTheEditorAsOneImage() {
        val activity = mainScreenOption(1)
        val layouts = activity.supportFragmentManager.fragments.filterIsInstance<CollageFragment>().single()
        val option = layouts.requireView().findViewById<RecyclerView>(R.id.main_share_container).getChildAt(0)
        // True when some part of the option is visible in the window's layout.
        assertTrue(option.getGlobalVisibleRect(Rect())) // the layouts list as its window lays it out
        host.Finger.assertReachable(option)
        val texts = androidx.databinding.DataBindingUtil.getBinding<app.binding.ThumbBinding>(option)!!
        assertTrue(texts.label.top >= texts.point.bottom) // "2 images" under its digit
        val three = androidx.databinding.DataBindingUtil.getBinding<app.binding.ThumbBinding>(layouts.requireView()
            .findViewById<RecyclerView>(R.id.main_share_container).findViewHolderForAdapterPosition(1)!!.itemView)!!.image
        waitFor { three.drawable != null }
        // The icon's ImageView is drawn into a bitmap of its own size; a transparent centre would
        // mean the icon did not draw.
        val drawn = Bitmap.createBitmap(three.width, three.height, Bitmap.Config.ARGB_8888).apply { three.draw(android.graphics.Canvas(this)) }
        assertTrue(Color.alpha(drawn.getPixel(drawn.width / 2, drawn.height / 2)) > 0) // the 3-picture icon draws
        option.performClick()
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Collage::class.java.name, started.component!!.className)
        // The first layout in the list is the two-cell one.
        assertEquals(2, started.getIntExtra("collageLimit", 0))

        val collage = openCollage(started)
        val frame = collage.binding.collageFrame
        val landscape = collage.findViewById<ImageView>(R.id.collage_lanscape_2)
        host.Finger.assertReachable(landscape)
        assertTrue(landscape.drawable != null) // it shows
        for (cell in 0..1) {
                // Each cell gets its own picture: cell 0 gets images[0] and cell 1 gets images[1],
                // picked in the picker the double tap opened.
                doubleTap((frame.getChildAt(cell) as FrameLayout).getChildAt(0))
            pick(collage, cell)
            val image = (frame.getChildAt(cell) as FrameLayout).getChildAt(0) as ImageView
            // A cell counts as filled when its picture has no top padding and a drawable, the same
            // test filled uses.
            waitFor { image.paddingTop == 0 && image.drawable != null }
        }
        host.Finger.tap(landscape)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500)) // the frame's size animation, then its cells
        // The sizes go into the failure message to show how far the frame is from landscape.
        assertTrue("${frame.width} x ${frame.height}", frame.width > frame.height)
        collage.findViewById<View>(R.id.done_collage).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The editor is started only after the confirmation dialog's positive button.
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        val image = editor.getParcelableExtra<Uri>("uri_path")!!
        // With inJustDecodeBounds only the size is read: decodeStream returns null but fills
        // outWidth and outHeight.
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        app.contentResolver.openInputStream(image)!!.use { android.graphics.BitmapFactory.decodeStream(it, null, bounds) }
        // The image handed to the editor has exactly the frame's size in pixels.
        assertEquals(frame.width to frame.height, bounds.outWidth to bounds.outHeight)
        assertTrue(bounds.outWidth > bounds.outHeight) // a landscape picture
        assertTrue(collage.isFinishing)
    }

    /**
     * Throws ClassCastException if the frame's child at index is not a FrameLayout.
     */
    private fun cell(collage: Collage, index: Int) = collage.binding.collageFrame.getChildAt(index) as FrameLayout

    /**
     * Both parts must hold: no top padding and a drawable present.
     */
    private fun filled(collage: Collage, index: Int) = (cell(collage, index).getChildAt(0) as ImageView).let { it.paddingTop == 0 && it.drawable != null }

    @Test
    fun picturesSharedToTheAppFillACollageFromTwoOn() {
        // A template; each use copies it with Intent(share), so the first test's extra does not
        // carry into the second.
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, Collage::class.java).setType("image/*")
        val one = Robolectric.buildActivity(Collage::class.java, Intent(share)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(Uri.fromFile(images[0])))).setup().get()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() // "2 at least"
        idle()
        // After the dialog's positive button, the collage sends the user to the main screen.
        assertEquals(NewMainActivity::class.java.name, shadowOf(one).nextStartedActivity.component!!.className)

        // Two shared pictures make a two-cell collage, and each cell is filled with one of them.
        val two = openCollage(Intent(share).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images.map { Uri.fromFile(it) })))
        assertEquals(2, two.collageLimit)
        waitFor { filled(two, 0) && filled(two, 1) }
    }

    @Test
    fun aCellsFlipTurnsItsPicture() {
        // The same share as above but with no type set; the pictures alone make the collage.
        val collage = openCollage(Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, Collage::class.java)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images.map { Uri.fromFile(it) })))
        waitFor { filled(collage, 0) }
        val picture = cell(collage, 0).getChildAt(0) as ImageView
        // The bitmap before the flip, kept to compare its sides afterwards.
        val before = (picture.drawable as BitmapDrawable).bitmap
        cell(collage, 0).findViewById<View>(R.id.image_flip_collage).performClick()
        idle()
        val flip = collage.supportFragmentManager.fragments.filterIsInstance<FlipBurgersFragment>().single()
        flip.binding.firstControl.performClick() // a quarter turn left
        flip.binding.sixthControl.performClick() // done
        idle()
        val after = (picture.drawable as BitmapDrawable).bitmap
        // A quarter turn swaps the sides: width before equals height after.
        assertEquals(before.width to before.height, after.height to after.width)
        assertFalse(flip.isAdded)
    }

    /**
     * Waits only for cell 0, the cell the following tests work on.
     */
    private fun collageOfTwo() = openCollage(Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, Collage::class.java)
        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images.map { Uri.fromFile(it) })))
        .also { waitFor { filled(it, 0) } }

    @Test
    fun aCellsCropPutsTheCroppedPictureBack() {
        val collage = collageOfTwo()
        val picture = cell(collage, 0).getChildAt(0) as ImageView
        val before = picture.drawable
        cell(collage, 0).findViewById<View>(R.id.image_cut).performClick()
        // Captures the crop intent with its request code; the crop screen is not launched by
        // Robolectric.
        val crop = shadowOf(collage).nextStartedActivityForResult
        // UCropActivity is only created; its result code and result intent are read from its
        // shadow and delivered back to the collage.
        val screen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        shadowOf(collage).receiveResult(crop.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Identity, not equality: a new drawable must replace the old one.
        waitFor { picture.drawable != null && picture.drawable !== before }
    }

    @Test
    fun aCellsBlurAsksFirstThenBlursItsPicture() {
        val collage = collageOfTwo()
        val picture = cell(collage, 0).getChildAt(0) as ImageView
        val before = picture.drawable
        cell(collage, 0).findViewById<View>(R.id.image_blur_collage).performClick()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The question shown first is the blurex string.
        assertEquals(app.getString(R.string.blurex), shadowOf(ask).message.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { picture.drawable != null && picture.drawable !== before }
    }

    @Test
    fun aCellsEditAdjustsItsPicture() {
        val collage = collageOfTwo()
        val picture = cell(collage, 0).getChildAt(0) as ImageView
        val before = picture.drawable
        cell(collage, 0).findViewById<View>(R.id.image_edit_collage).performClick()
        idle()
        // The edit screen is found by its tag "edit_dialog".
        val edit = collage.supportFragmentManager.findFragmentByTag("edit_dialog") as EditImageFragment
        waitFor { edit.editImageView.drawable != null }
        edit.brightnessBar.progress = 300 // brighter
        edit.rootView.findViewById<View>(R.id.done).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The cell's drawable is replaced after the confirmation dialog's positive button.
        waitFor { picture.drawable !== before }
        assertFalse(edit.isAdded)
    }

    @Test
    fun aCollageNeedsASignedInUser() {
        // Undoes setup's sign-in for this test.
        FirebaseAuth.getInstance().signOut()
        val collage = Robolectric.buildActivity(Collage::class.java, Intent(app, Collage::class.java).putExtra("collageLimit", 2)).setup().get()
        // Without a user the collage starts AuthActivity and finishes itself.
        assertEquals(AuthActivity::class.java.name, shadowOf(collage).nextStartedActivity.component!!.className)
        assertTrue(collage.isFinishing)
    }

    @Test
    fun leavingACollageAsksFirst() {
        val collage = openCollage(Intent(app, Collage::class.java).putExtra("collageLimit", 3))
        // Back is called directly, with no touch.
        collage.onBackPressed()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.Collage_message), shadowOf(ask).message.toString())
        // The collage stays open while the question is shown; only the positive button finishes
        // it.
        assertFalse(collage.isFinishing)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(collage.isFinishing)
    }
}
