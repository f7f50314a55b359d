/*
 * Handles a yes/no answer, with the action picked by mode. Mode 0 opens the accessibility
 * settings, but only on a yes. Mode 1 requests camera, microphone and storage permissions under
 * the activity's request code. Mode 2 opens the store and closes the activity. Any other mode
 * opens the filter screen. Every mode except 0 ignores the answer.
 */
package app.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import listener.CollageListener
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import deeplink.DeepLinks

class MainPermissionCallback(
    val activity: NewMainActivity,
    val mode: Int
) : CollageListener {

    override fun onResult(confirmed: Boolean) {
        when (mode) {
            0 -> {
                if (confirmed) {
                    val i = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    // NEW_TASK makes the settings screen start as a task of its own.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(i)
                }
            }

            1 -> {
                val permissions = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                // Runtime permission requests exist only from Android M. Below that level nothing
                // is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(
                        activity,
                        permissions,
                        activity.permissionRequestCode
                    )
                }
            }

            2 -> {
                DeepLinks.openStore(activity)
                activity.finish()
            }

            else -> {
                activity.openFilterActivity(false, activity)
            }
        }
    }
}
