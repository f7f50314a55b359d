/*
 * Sends checked-change events to one of three targets by dispatchType. It stores the flag on a
 * FontColorFragment, reloads albums on an AlbumsFragment, or sets an EditDrawController's paint to
 * fill or stroke based on the button id.
 */
package app.fontcolor

import android.graphics.Paint
import android.widget.CompoundButton
import app.ui.edit.EditDrawController
import com.zenvato.alaWad3k.R
import ui.gallery.AlbumsFragment

class CheckedChangeDispatcher (
    val target: Any,
    val dispatchType: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (dispatchType) {
            FONT_COLOR -> {
                target as FontColorFragment
                target.installed = isChecked
            }
            ALBUMS -> {
                target as AlbumsFragment
                // isPressed limits the reload to user presses, so programmatic setChecked does not
                // call loadAlbums. allPics must also be true.
                if (buttonView.isPressed && target.allPics) {
                    target.loadAlbums()
                }
            }
            else -> {
                target as EditDrawController
                when (buttonView.id)  {
                    // Only the button being checked acts; the callback for the unchecked one does
                    // nothing. A null drawView throws.
                    R.id.rb_fill -> if (isChecked) {
                        target.drawView!!.setPaintStyle(Paint.Style.FILL)
                    }
                    R.id.rb_stroke -> if (isChecked) {
                        target.drawView!!.setPaintStyle(Paint.Style.STROKE)
                    }
                }
            }
        }
    }
    companion object {
        const val FONT_COLOR = 0
        const val ALBUMS = 1
    }

}
