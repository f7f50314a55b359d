package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object Dialogs {

    /** Shows [dialog] over [activity], tagged with its class name. */
    @JvmStatic
    fun show(activity: FragmentActivity, dialog: DialogFragment) {
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }
}
