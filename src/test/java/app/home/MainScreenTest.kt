package app.home

import android.os.Looper
import androidx.fragment.app.Fragment
import app.fragments.MainPageFragment
import app.fragments.SettingsFragment
import app.games.GamesTabFragment
import app.imagesearch.SearchFragment
import app.init.AppConstants
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: a signed-in user's main screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /** The state the sign-in leaves: the Auth user, its row in the user database and the server's keys. */
    @Before
    fun signIn() {
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t", null))
            .result.user!!.uid
        UserDb.getInstance().save(AppUser().apply { id = uid })
        AppConstants.appSecretName = "test-search-name"
        AppConstants.appSecretKey = "test-search-pass"
        AppConstants.appReferralSecretName = "test-sig"
    }

    private fun open(): NewMainActivity {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theMainScreenOpensOnHomeAndEachTabShowsItsFragment() {
        val activity = open()
        assertEquals(4, activity.bi.mViewPager.currentItem)
        val tabs = activity.bi.mTabStrip.tabsContainer
        assertEquals(5, tabs.childCount)
        val expected = mapOf(0 to SettingsFragment::class.java, 1 to GamesTabFragment::class.java, 2 to Fragment::class.java,
            3 to SearchFragment::class.java, 4 to MainPageFragment::class.java)
        for ((position, cls) in expected) {
            tabs.getChildAt(position).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(position, activity.bi.mViewPager.currentItem)
            val shown = activity.supportFragmentManager.findFragmentByTag("f$position")!!
            assertEquals(cls, shown.javaClass)
            assertTrue(shown.isResumed && shown.view != null)
        }
    }
}
