/*
 * Drives the sign-in flow under Robolectric from the first start of the app to the main screen and
 * back. openSignIn and signInWithGoogle are the shared steps: the first goes from StartHost's
 * onboarding screen to AuthActivity, and the second clicks a provider button and hands the screen
 * a result through the activity shadow. Each test then pops the intents started so far from the
 * application shadow and checks isFinishing. It also compares what UserAccount, AppConstants and
 * FirebaseAuth hold. Because reading a started intent consumes it, each helper takes the intents
 * its own step starts and leaves the rest for the caller.
 */
package app.auth

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import app.account.UserAccount
import app.binding.SettingsBinding
import app.fragments.SettingsFragment
import app.init.AppConstants
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.activty.WalkThroughActivity
import host.StartHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Job 3: from the onboarding pages to sign-in, a provider button, and on to the main screen; the failure path. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * A getter, so each use names the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The onboarding pages' done button, then the sign-in screen it opens. */
    private fun openSignIn(): AuthActivity {
        (StartHost.start() as WalkThroughActivity).doneButton!!.performClick()
        // Reading nextStartedActivity consumes the intent. The same intent is passed to
        // buildActivity so AuthActivity starts with whatever it carries.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        // setup runs create, start, postCreate, resume and visible, so the provider buttons exist
        // and take clicks.
        return Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
    }

    /** Clicks the Google button and hands the screen the result of the Google sign-in it opened (request 500). */
    private fun signInWithGoogle(auth: AuthActivity, cancel: Boolean = false) {
        // The click starts one activity for a result, read from the activity shadow, and one more
        // through the application. That second one is read and dropped so that the tests' next
        // nextStartedActivity call finds the main screen.
        auth.bi.centerLayout.performClick()
        val request = shadowOf(auth).nextStartedActivityForResult
        assertEquals(500, request.requestCode)
        shadowOf(app).nextStartedActivity
        if (cancel) {
            // A cancelled result carries no data intent.
            shadowOf(auth).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        } else {
            // The sign-in library's own SignInHubActivity runs on the request, and the result code
            // and intent it set are passed back unchanged.
            val hub = shadowOf(Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get())
            shadowOf(auth).receiveResult(request.intent, hub.resultCode, hub.resultIntent)
        }
        // Idling the main looper runs whatever the result handling posted before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewUserSignsInWithGoogleAndReachesTheMainScreen() {
        val auth = openSignIn()
        signInWithGoogle(auth)
        val main = shadowOf(app).nextStartedActivity
        assertEquals(NewMainActivity::class.java.name, main.component!!.className)
        // The default false means a missing extra fails the assert.
        assertTrue(main.getBooleanExtra("isFirstSign", false))
        assertTrue(auth.isFinishing)
        assertEquals("Google user", UserAccount.getCurrentUser().name)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, UserAccount.getCurrentUser().id)
        // the server's keys and content database code, read on the way
        assertEquals("test-search-name", AppConstants.appSecretName)
        assertEquals("test-db-code", UserAccount.getCurrentUser().db_code)
        // With a current user, building the main screen must not finish it, unlike
        // theMainScreenWithoutAUserSignsOutToSignIn.
        assertFalse(Robolectric.buildActivity(NewMainActivity::class.java, main).setup().get().isFinishing)
    }

    @Test
    fun aSignedInUserStartsAgainOnTheMainScreen() {
        signInWithGoogle(openSignIn())
        Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // the main screen keeps the user in the user database, off the main thread
        var kept = 0
        // Polls at most 50 times, 100 ms apart (about five seconds), because the write happens off
        // the main thread. If it never lands, the loop ends quietly and the assertion below
        // decides.
        while (UserDb.getInstance().loadCurrentUser() == null && kept++ < 50) Thread.sleep(100)
        // a new process: what was kept in memory only is gone
        UserAccount.currentUser = null
        AppConstants.appSecretName = ""
        AppConstants.appSecretKey = ""
        AppConstants.appReferralSecretName = ""
        assertEquals(NewMainActivity::class.java, StartHost.start().javaClass)
    }

    @Test
    fun signingOutFromSettingsGoesBackToSignIn() {
        signInWithGoogle(openSignIn())
        val main = Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Tapping the first tab opens SettingsFragment. single() fails if none or several are
        // attached.
        main.bi.mTabStrip.tabsContainer.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val rows = (settings.getBinding() as SettingsBinding).recyclerView
        // Without a window the RecyclerView creates no rows. A 1080 by 4000 layout is tall enough
        // that the last row, the one tapped, exists.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        rows.getChildAt(rows.childCount - 1).performClick()
        // The tap asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        // Signing out ends the Firebase session too, not only the screen.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aCancelledSignInShowsTheFailureAndStays() {
        val auth = openSignIn()
        signInWithGoogle(auth, cancel = true)
        assertEquals(auth.getString(com.zenvato.alaWad3k.R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())
        // Null means nothing started, so the user stays on AuthActivity.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(auth.isFinishing)
    }

    @Test
    fun closingTheTwitterSignInShowsTheSignInError() {
        val auth = openSignIn()
        auth.bi.rightLayout.performClick()
        val web = shadowOf(app).nextStartedActivity
        // The started web activity's class comes from its intent. Creating and destroying it
        // without a result stands for the user closing that screen.
        Robolectric.buildActivity(Class.forName(web.component!!.className).asSubclass(Activity::class.java), web)
            .create().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(auth.getString(com.zenvato.alaWad3k.R.string.error_sign_in), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(auth.isFinishing)
    }

    @Test
    fun theMainScreenWithoutAUserSignsOutToSignIn() {
        // With no Firebase user and no cached account, create alone is enough for the main screen
        // to finish and start AuthActivity.
        FirebaseAuth.getInstance().signOut()
        UserAccount.currentUser = null
        val main = Robolectric.buildActivity(NewMainActivity::class.java, Intent()).create().get()
        assertTrue(main.isFinishing)
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
