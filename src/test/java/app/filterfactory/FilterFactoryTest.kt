package app.filterfactory

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.camera.FaceFilterDrawer
import app.colors.ChoiceDialogFragment
import app.colors.FaceCutOptionsFragment
import app.colors.FilterAdjustFragment
import app.colors.StockExplanationFragment
import app.colors.StockWebFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import app.filter.adapter.StickerAdapter
import org.robolectric.shadows.ShadowMediaPlayer
import com.zenvato.alaWad3k.kot.model.enums.Filters
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel
import org.junit.Assert.assertNotNull
import org.junit.Before
import java.io.ObjectInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.gallery.AlbumsFragment
import java.io.File
import java.time.Duration

/** Job 17: the custom filter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterFactoryTest {
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    // the custom filter being built is static: each test starts from an empty one
    @Before
    fun emptyFilter() {
        FilterFactoryActivity.filterModel = FilterFaceModel()
    }

    private fun picture(name: String, color: Int) = File(RuntimeEnvironment.getApplication().filesDir, name).apply {
        outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private fun saveAndTry(activity: FilterFactoryActivity, icon: File) {
        activity.findViewById<android.view.View>(R.id.done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = activity.supportFragmentManager.fragments.filterIsInstance<ChoiceDialogFragment>().single()
        val list = (choice.dialog as AlertDialog).listView
        list.performItemClick(list, 0, 0) // save and try
        shadowOf(Looper.getMainLooper()).idle()
        // no icon yet: the picker opens for one
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlbumsFragment })
        AlbumsFragment.clickListener!!.onFileClicked(icon)
        waitFor { activity.isFinishing }
    }

    @Test
    fun aCustomFilterWithAPickedIconIsSavedAndBecomesTheCamerasFilter() {
        val app = RuntimeEnvironment.getApplication()
        val picture = picture("icon.png", Color.BLUE)
        val activity = Robolectric.buildActivity(FilterFactoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        saveAndTry(activity, picture)
        assertTrue(activity.isFinishing)
        assertTrue(File(app.filesDir, "FilterDataBase0").exists())
        assertEquals(Filters.custom, FaceFilterDrawer.selectedFilter)
        // the camera then shows it in its strip, right after the add tile, and wears it
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        val camera = Robolectric.buildActivity(FilterActivity::class.java).setup().get()
        assertEquals(Filters.custom, (camera.filtersRecycler.adapter as StickerAdapter).filters!![1])
        assertEquals(Filters.custom, FaceFilterDrawer.selectedFilter)
    }

    @Test
    fun aPicturePickedForTheNoseAdjustedAndDoneIsInTheSavedFilter() {
        val app = RuntimeEnvironment.getApplication()
        host.PhoneMediaStore.install() // a picture on the phone, for the gallery
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES)
        File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Camera/pic.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = Robolectric.buildActivity(FilterFactoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // with the menu closed the face button takes its touches; the nose opens the menu and Gallery, tapped, opens the gallery
        host.Finger.assertReachable(activity.findViewById(R.id.mask))
        host.Finger.tap(activity.findViewById(R.id.nose_base))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        host.Finger.tap(activity.findViewById(R.id.gallery_pick))
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlbumsFragment })
        assertTrue(activity.supportFragmentManager.fragments.none { it is FaceCutOptionsFragment })
        val pictures = activity.supportFragmentManager.fragments.filterIsInstance<AlbumsFragment>().single().binding31!!.itemList
        waitFor { pictures.childCount > 0 }
        host.Finger.assertReachable(pictures.getChildAt(0)) // a finger at the first picture reaches the gallery, not a face button
        AlbumsFragment.clickListener!!.onFileClicked(picture("nose.png", Color.RED))
        shadowOf(Looper.getMainLooper()).idle()
        val adjust = activity.supportFragmentManager.fragments.filterIsInstance<FilterAdjustFragment>().single()
        // the stand-in detector finds no face on the stock face: the picture is kept with the default placement
        waitFor { adjust.sourceBitmap != null }
        adjust.binding.firstControl.performClick() // a little bigger
        adjust.binding.sixthControl.performClick() // done
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is FilterAdjustFragment })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the menu closes with the new part
        assertEquals("ذقن", activity.findViewById<android.widget.Button>(R.id.babyona).text.toString()) // the chin, the menu's close while open, has its label back
        saveAndTry(activity, picture("icon.png", Color.BLUE))
        val saved = ObjectInputStream(File(app.filesDir, "FilterDataBase0").inputStream()).use { it.readObject() as FilterFaceModel }
        assertEquals(1.05f, saved.nose.intialSize, 0.001f)
        assertTrue((saved.nose.`object` as File).exists())
    }

    /** The web option of a face part: the first time its explanation shows, and its button goes on to the stock web page. */
    @Test
    fun theWebOptionExplainsFirstThenItsButtonOpensTheStockWebPage() {
        val activity = Robolectric.buildActivity(FilterFactoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.nose_base).performClick()
        activity.findViewById<android.view.View>(R.id.net_pick).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val explanation = activity.supportFragmentManager.fragments.filterIsInstance<StockExplanationFragment>().single()
        assertTrue(explanation.dialog!!.isShowing)
        explanation.binding.rightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is StockExplanationFragment })
        val web = activity.supportFragmentManager.fragments.filterIsInstance<StockWebFragment>().single()
        assertEquals("https://www.google.com/search?tbm=isch&q=\u064a\u062f png&prmd", shadowOf(web.webView).lastLoadedUrl)
    }
}
