package app.ui

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/**
 * Marks one choice of a group: the chosen one is selected, opaque and bold, the others half
 * transparent; all at [sizeSp].
 */
fun TextView.applyChosenStyle(chosen: Boolean, sizeSp: Float) {
    isSelected = chosen
    alpha = if (chosen) 1f else 0.5f
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    setTypeface(typeface, if (chosen) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * Like [applyChosenStyle], with the chosen text [bold] or not; a [compact] row uses a text two sp
 * smaller.
 */
fun TextView.applySelectionStyle(chosen: Boolean, sizeSp: Float, bold: Boolean, compact: Boolean) {
    isSelected = chosen
    alpha = if (chosen) 1f else 0.5f
    setTextSize(TypedValue.COMPLEX_UNIT_SP, if (compact) sizeSp - 2f else sizeSp)
    setTypeface(typeface, if (chosen && bold) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * Styles a row label: an enabled row is opaque, a disabled one half transparent; white text on a
 * dark background when [darkMode], black otherwise.
 */
fun TextView.styleText(enabled: Boolean, sizeSp: Float, bold: Boolean = false, darkMode: Boolean = false) {
    alpha = if (enabled) 1f else 0.5f
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    setTextColor(if (darkMode) Color.WHITE else Color.BLACK)
    setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
}

/** A transaction on the activity's fragment manager, put on its back stack (Back takes it away). */
fun newTransaction(activity: FragmentActivity?): FragmentTransaction =
    activity!!.supportFragmentManager.beginTransaction().addToBackStack(null)

/** Adds [fragment] into [containerId] under [tag], on top of what is shown. */
fun FragmentActivity.addFragment(fragment: Fragment, containerId: Int, tag: String?) {
    supportFragmentManager.beginTransaction()
        .add(containerId, fragment, tag)
        .addToBackStack(tag)
        .commitAllowingStateLoss()
}
