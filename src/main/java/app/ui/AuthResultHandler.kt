/*
 * Reacts to a result value in a way picked by the mode fixed at construction, so one class serves
 * several callback sites. Modes 0 to 3 each call a member of g_2 with the activity. Modes 1 and 2
 * first show a short sign-in failure toast. Mode 3 opens NewMainActivity flagged as a first
 * sign-in and closes this screen. Mode 4 and all other modes show a long toast built from the
 * value.
 */
package app.ui

import android.content.Intent
import android.widget.Toast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity

class AuthResultHandler(
    val activity: AuthActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {

            0 -> {
                // The cast throws when the value is null or not a Boolean, so mode 0 needs a real
                // Boolean.
                val success = value as Boolean
                if (success) {
                    com.facebook.appevents.g_2.p(activity)
                } else {
                    com.facebook.appevents.g_2.h(activity)
                }
            }

            1 -> {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.sign_in_failed),
                    Toast.LENGTH_SHORT
                ).show()
                com.facebook.appevents.g_2.h(activity)
            }

            2 -> {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.sign_in_failed_firebase),
                    Toast.LENGTH_SHORT
                ).show()
                com.facebook.appevents.g_2.h(activity)
            }

            3 -> {
                com.facebook.appevents.g_2.h(activity)
                val intent = Intent(activity, NewMainActivity::class.java)
                intent.putExtra("isFirstSign", true)
                activity.startActivity(intent)
                // Finishing takes the sign-in screen off the back stack, so pressing back from the
                // main screen does not return here.
                activity.finish()
            }

            4 -> {
                val resId = value as Int
                Toast.makeText(activity, resId, Toast.LENGTH_LONG).show()
            }

            else -> {
                val msg = value as String
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
