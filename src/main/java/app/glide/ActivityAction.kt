/*
 * Carries out a CollageListener callback according to the mode it was built with. Mode 0 opens the
 * system app-details settings screen for this app's package. Any other mode removes the overlay
 * layout of an EditActivity or FilterActivity through FragmentTransactions.
 */
package app.glide

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import listener.CollageListener
import navigation.FragmentTransactions

public class ActivityAction(val mode: Int, val activity: Activity) : CollageListener {
  override fun onResult(result: Boolean) {
    when (mode) {
      0 -> {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
      }
      else -> when {
        activity is EditActivity -> {
          val layout = activity.overlayLayout
          if (layout != null) {
            FragmentTransactions.remove(layout)
            // Nulling the field after removal makes a repeated callback do nothing.
            activity.overlayLayout = null
          }
        }
        activity is FilterActivity -> {
          val layout = activity.overlayLayout
          if (layout != null) {
            FragmentTransactions.remove(layout)
            activity.overlayLayout = null
          }
        }
      }
    }
  }
}
