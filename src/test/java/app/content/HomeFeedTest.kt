package app.content

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.fragments.MainPageFragment
import app.home.adapters.MainPageAdapter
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

/** Job 5: the home feed from the shipped content database. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Before
    fun signIn() {
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t", null))
            .result.user!!.uid
        UserDb.getInstance().save(AppUser().apply { id = uid })
        AppConstants.appSecretName = "test-search-name"
        AppConstants.appSecretKey = "test-search-pass"
        AppConstants.appReferralSecretName = "test-sig"
    }

    private fun feed(): RecyclerView {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("f4") as MainPageFragment
        val rows = home.requireView() as RecyclerView
        val adapter = rows.adapter as MainPageAdapter
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((2..8).all { adapter.items[it].items != null }) break
            Thread.sleep(50)
        }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 5000)
        return rows
    }

    @Test
    fun theHomeFeedShowsRowsFromTheShippedDatabase() {
        val adapter = feed().adapter as MainPageAdapter
        assertTrue(adapter.items[4].items!!.isNotEmpty()) // actors
        assertTrue(adapter.items[5].items!!.isNotEmpty()) // templates
        assertEquals("category", adapter.items[2].items!!.first().folderName)
    }
}
