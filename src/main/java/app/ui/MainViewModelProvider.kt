/*
 * A no-argument function whose work depends on mode. Mode 0 hides the balloons view and returns
 * Unit. Any other mode returns the UserIdentityViewModel scoped to the activity, created through a
 * ViewModelProvider whose factory argument is q_2(activity).
 */
package app.ui

import android.view.View
import app.auth.UserIdentityViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity

class MainViewModelProvider(
    val activity: NewMainActivity,
    val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {

            0 -> {
                activity.binding.mBalloonsView.visibility = View.GONE
                return Unit
            }

            else -> {
                return ViewModelProvider(
                    activity,
                    com.onesignal.q_2(activity)
                ).get(
                    UserIdentityViewModel::class.java
                )
            }
        }
    }
}
