/*
 * Drives the signed-in main screen under Robolectric. Each test builds NewMainActivity, runs the
 * main looper's queued work, then taps views and checks which page, fragment, started activity or
 * prompt results. Every click is followed by an idle, so fragment transactions and posted work
 * finish before the asserts read them.
 */
package app.home

import android.os.Looper
import androidx.fragment.app.Fragment
import android.Manifest
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.creation.CreationMainFragment
import app.fontcolor.RateDialogFragment
import app.fragments.MainPageFragment
import app.fragments.SettingsFragment
import app.games.GamesTabFragment
import app.imagesearch.SearchFragment
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 4: a signed-in user's main screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /** The state the sign-in leaves: the Auth user, its row in the user database and the server's keys. */
    @Before
    fun signIn() {
        host.TestUser.signIn()
    }

    private fun open(): NewMainActivity {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // idle runs everything queued on the main looper, so work posted during setup is done
        // before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theMainScreenOpensOnHomeAndEachTabShowsItsFragment() {
        val activity = open()
        // The !! fails the test if the what's-new panel is missing, and tapping its button must
        // set it back to null.
        val done = activity.whatsNewView!!.primaryButton // the what's-new panel of a first start
        host.Finger.assertReachable(done)
        host.Finger.tap(done)
        assertNull(activity.whatsNewView)
        // Once the panel closes, the pager rests on page 4, the last of five.
        assertEquals(4, activity.bi.mViewPager.currentItem)
        val tabs = activity.bi.mTabStrip.tabsContainer
        host.Finger.assertReachable(tabs.getChildAt(1))
        assertEquals(5, tabs.childCount)
        // Position 2 maps to a bare Fragment, so the view check below is waived for it.
        val expected = mapOf(0 to SettingsFragment::class.java, 1 to GamesTabFragment::class.java, 2 to Fragment::class.java,
            3 to SearchFragment::class.java, 4 to MainPageFragment::class.java)
        for ((position, cls) in expected) {
            tabs.getChildAt(position).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(position, activity.bi.mViewPager.currentItem)
            // Pages are found by the tag "f" plus their position, for example f3 for the search
            // page.
            val shown = activity.supportFragmentManager.findFragmentByTag("f$position")!!
            assertEquals(cls, shown.javaClass)
            assertTrue(shown.isResumed && (position == 2 || shown.view != null))
        }
    }

    @Test
    fun thePlusButtonsCameraOptionOpensTheFaceFilterCamera() {
        val app = RuntimeEnvironment.getApplication()
        // All three permissions are granted before the screen opens, so the camera path runs
        // through to the tip dialog and the camera screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open()
        activity.bi.mSearchIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = activity.supportFragmentManager.fragments.filterIsInstance<CreationMainFragment>().single()
        val rows = options.binding!!.recyclerView
        // A RecyclerView creates rows only after it is measured and laid out; without this,
        // getChildAt(0) would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the first time, a tip about recording comes first; its OK goes on to the camera
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FilterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The rate prompt comes on every fifth start, never on the others. */
    @Test
    fun theRatePromptShowsOnEveryFifthStartOnly() {
        shadowOf(Looper.getMainLooper()).idle() // the app's start counts this start first
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
        // commit writes at once, so the activity built next reads 4. A count of 4 must leave the
        // prompt off, and a count of 5 must show it.
        prefs.edit().putInt("times_opened", 4).commit()
        assertNull(open().supportFragmentManager.findFragmentByTag("RateDialogFragment"))
        prefs.edit().putInt("times_opened", 5).commit()
        assertTrue(open().supportFragmentManager.findFragmentByTag("RateDialogFragment") is RateDialogFragment)
    }
}
