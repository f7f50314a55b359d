/*
 * Applies option choices from an edit cell to the EditActivity's draw view. A selected position
 * picks the ShapeType at that enum index, and any result resets the drawing whatever shouldClear
 * is.
 */
package app.ui.adapters

import app.colors.OptionSelectListener
import app.drawing2.ShapeType
import com.zenvato.alaWad3k.activity_out.EditActivity
import listener.CollageListener

class EditToolListener(private val holder: EditImageViewHolder) : OptionSelectListener, CollageListener {

    override fun onOptionSelected(positon: Int) {
        val manager = (holder.activity.get()!! as EditActivity)
            .drawManager
        manager.drawView!!
            .setDrawingTool(ShapeType.values()[positon])
    }

    override fun onResult(shouldClear: Boolean) {
        val manager = (holder.activity.get()!! as EditActivity)
            .drawManager
        manager.drawView!!
            .reset()
    }
}
