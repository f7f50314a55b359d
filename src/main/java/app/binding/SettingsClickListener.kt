/*
 * Dispatches clicks from a MemefierFragment's settings controls by the key set at construction.
 * Keys 0 and 3 open a color picker and a FontColorFragment. Key 2 passes a confirmation
 * MessageRequest carrying a MemefierCallback. Keys 1 and 4 toggle the bottom and top bars, and any
 * other key loads the dark background.
 */
package app.binding

import android.graphics.Color
import android.view.View
import app.fontcolor.ColorPickerDialog
import app.meme.fragments.MemefierFragment

class SettingsClickListener(private val key: Int) : View.OnClickListener {
    /**
     * Must be set before a click, because every branch reads it with !!.
     */
    @JvmField
    var fragment: MemefierFragment? = null

    override fun onClick(v: View) {
        when (key) {
            0     -> {
                val b = fragment!!
                val colors = ArrayList<String>()
                colors.add("#ffffff")
                colors.add("#243447")
                colors.add("#000000")
                // The picker starts on white and offers three hex colors, and the chosen color is
                // written to barColor.
                ColorPickerDialog(
                    b.activity,
                    Color.WHITE,
                    colors,
                    object : app.listeners.CategoryCallback { override fun onColorSelected(color: Int) { b.barColor = color } }
                ).show()
            }
            1     -> {
                // The flag flips first, and then the switch and separator follow its new value;
                // GONE takes the hidden separator out of the layout.
                val f = fragment!!; f.isBottomBarEnabled = !f.isBottomBarEnabled
                f.binding35!!.firstSwitch.isChecked = f.isBottomBarEnabled
                f.binding35!!.separator.visibility =
                    if (f.isBottomBarEnabled) View.VISIBLE else View.GONE
            }
            2     -> com.facebook.appevents.g_2.a(
                fragment!!.context,
                com.zenvato.alaWad3k.kot.model.other.MessageRequest(
                    com.zenvato.alaWad3k.R.string.confirmation_title,
                    com.zenvato.alaWad3k.R.string.meme_corners_sure_desc,
                    app.meme.fragments.MemefierCallback(fragment!!),
                    true
                )
            )
            3     -> {
                val f = fragment!!
                // The editor opens on the fragment's current text color, stroke, font, shadow and
                // gravity.
                val frag = app.fontcolor.FontColorFragment.newInstance(
                    f.textColor, f.strokeColor, f.fontName,
                    f.strokeWidth, f.isShadowEnabled,
                    true, false, false, f.chosenGravity
                )
                // The editor's result comes back through a MemefierCallback on the same fragment.
                frag.callback = app.meme.fragments.MemefierCallback(f)
                app.codec.holder.BitmapUtils.showFragment(f.activity, frag)
            }
            4     -> {
                // Same pattern as key 1, applied to the top bar with dividerView.
                val f = fragment!!; f.isTopBarEnabled = !f.isTopBarEnabled
                f.binding35!!.secondSwitch.isChecked = f.isTopBarEnabled
                f.binding35!!.dividerView.visibility =
                    if (f.isTopBarEnabled) View.VISIBLE else View.GONE
            }
            else  -> fragment!!.loadDarkBackground()
        }
    }
}
