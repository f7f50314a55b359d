package navigation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Starts a fragment transaction on an activity's or a fragment manager's fragments: the screens
 * open their next screen with it. The screen goes on the back stack, so Back (and a screen's
 * popBackStackSafely) returns to the screen under it.
 */
object FragmentTransactions {

    @JvmStatic
    fun begin(activity: FragmentActivity?): FragmentTransaction = begin(activity!!.supportFragmentManager)

    @JvmStatic
    fun begin(manager: FragmentManager): FragmentTransaction = manager.beginTransaction().addToBackStack(null)

    @JvmStatic
    fun beginTransaction(activity: FragmentActivity?): FragmentTransaction = begin(activity)

    @JvmStatic
    fun beginTransaction(manager: FragmentManager): FragmentTransaction = begin(manager)

    @JvmStatic
    fun fromActivity(activity: FragmentActivity?): FragmentTransaction = begin(activity)

    @JvmStatic
    fun fromManager(activity: FragmentActivity?): FragmentTransaction = begin(activity)

    /** A transaction on the activity this context is (it must be a FragmentActivity). */
    @JvmStatic
    fun begin(context: Context?): FragmentTransaction = begin(context as FragmentActivity?)

    @JvmStatic
    fun beginTransaction(context: Context?): FragmentTransaction = begin(context as FragmentActivity?)

    /** A transaction for an options sheet shown over the current screen (off the back stack: the sheet takes itself off). */
    @JvmStatic
    fun beginOptions(activity: FragmentActivity?): FragmentTransaction = activity!!.supportFragmentManager.beginTransaction()

    @JvmStatic
    fun fromManager(manager: FragmentManager): FragmentTransaction = begin(manager)

    /** Removes the fragment with this tag, if it is there. */
    @JvmStatic
    fun removeByTag(activity: FragmentActivity?, tag: String) {
        val manager = activity?.supportFragmentManager ?: return
        val fragment = manager.findFragmentByTag(tag) ?: return
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /** Takes the view out of its parent. */
    @JvmStatic
    fun removeView(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic
    fun remove(view: View?) = removeView(view)

    /** Takes the view out of its parent; the caller may keep it and add it again. */
    @JvmStatic
    fun detachView(view: View?) = removeView(view)

    /** Hides the view (it takes no space). */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
