package navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Starts a fragment transaction on an activity's or a fragment manager's fragments: the screens
 * open their next screen with it.
 */
object FragmentTransactions {

    @JvmStatic
    fun begin(activity: FragmentActivity?): FragmentTransaction =
        activity!!.supportFragmentManager.beginTransaction()

    @JvmStatic
    fun begin(manager: FragmentManager): FragmentTransaction = manager.beginTransaction()

    @JvmStatic
    fun beginTransaction(activity: FragmentActivity?): FragmentTransaction = begin(activity)

    @JvmStatic
    fun beginTransaction(manager: FragmentManager): FragmentTransaction = manager.beginTransaction()

    @JvmStatic
    fun fromActivity(activity: FragmentActivity?): FragmentTransaction = begin(activity)

    @JvmStatic
    fun fromManager(activity: FragmentActivity?): FragmentTransaction = begin(activity)
}
