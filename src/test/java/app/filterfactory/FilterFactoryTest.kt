package app.filterfactory

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.camera.FaceFilterDrawer
import app.colors.ChoiceDialogFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import app.filter.adapter.StickerAdapter
import org.robolectric.shadows.ShadowMediaPlayer
import com.zenvato.alaWad3k.kot.model.enums.Filters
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

    @Test
    fun aCustomFilterWithAPickedIconIsSavedAndBecomesTheCamerasFilter() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.filesDir, "icon.png")
        picture.outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val activity = Robolectric.buildActivity(FilterFactoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = activity.supportFragmentManager.fragments.filterIsInstance<ChoiceDialogFragment>().single()
        val list = (choice.dialog as AlertDialog).listView
        list.performItemClick(list, 0, 0) // save and try
        shadowOf(Looper.getMainLooper()).idle()
        // no icon yet: the picker opens for one
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlbumsFragment })
        AlbumsFragment.clickListener!!.onFileClicked(picture)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(File(app.filesDir, "FilterDataBase0").exists())
        assertEquals(Filters.custom, FaceFilterDrawer.selectedFilter)
        // the camera then shows it in its strip, right after the add tile, and wears it
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        val camera = Robolectric.buildActivity(FilterActivity::class.java).setup().get()
        assertEquals(Filters.custom, (camera.filtersRecycler.adapter as StickerAdapter).filters!![1])
        assertEquals(Filters.custom, FaceFilterDrawer.selectedFilter)
    }
}
