/*
 * Checks that refusing the permissions keeps the filter camera closed. A signed-in user opens the
 * creation list from the search icon, taps its first row and confirms the dialog. The test then
 * answers the recorded permission request with every entry denied by calling
 * onRequestPermissionsResult itself, because Robolectric records requests rather than prompting.
 */
package app.camera

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import app.creation.CreationMainFragment
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 16's way in: the camera needs the camera (and storage) permission. */
@RunWith(RobolectricTestRunner::class)
class CameraPermissionTest {
    @Test
    fun refusingTheCameraPermissionKeepsTheCameraClosedAndExplainsWhereToAllowIt() {
        // Signed in before the activity is built, so NewMainActivity does not finish for want of a
        // user.
        host.TestUser.signIn()
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.bi.mSearchIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.supportFragmentManager.fragments.filterIsInstance<CreationMainFragment>().single().binding!!.recyclerView
        // Measured and laid out by hand, because the list creates no child rows to click
        // otherwise.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the app asks; the user refuses
        val asked = shadowOf(activity).lastRequestedPermission
        // assertArrayEquals also fails on a different order or count.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions)
        // One denial per requested permission, matching the three entries asserted above.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(3) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence calls nextStartedActivity until it returns null, so none checks every
        // intent started so far.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertTrue(started.none { it.component?.className == FilterActivity::class.java.name })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
