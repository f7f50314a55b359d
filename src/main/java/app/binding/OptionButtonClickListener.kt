/*
 * Forwards a button click to the layout's onPositionSelected listener: key 0 sends position 0 and
 * any other key sends 1. layout must be set first, and a null listener turns the click into a
 * no-op.
 */
package app.binding

import android.view.View
import com.zenvato.alaWad3k.kot.ui.view.other.OptionButtonsLayout

class OptionButtonClickListener(private val key: Int) : View.OnClickListener {
    @JvmField
    var layout: OptionButtonsLayout? = null

    override fun onClick(v: android.view.View) {
        if (key == 0) {
            layout!!.onPositionSelected?.onClick(0)
        } else {
            layout!!.onPositionSelected?.onClick(1)
        }
    }
}
