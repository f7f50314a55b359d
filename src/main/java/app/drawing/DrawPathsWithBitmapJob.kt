/*
 * Draws each path onto the view's current canvas with the paint at the same index, then sets the
 * given bitmap as the view's working bitmap. It clears undo and redo history in a callback posted
 * to the view.
 */
package app.drawing

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import com.zenvato.alaWad3k.custom_view.AddErraseImageView

class DrawPathsWithBitmapJob(
    private val paths: ArrayList<Path>,
    private val view: AddErraseImageView,
    private val paints: ArrayList<Paint>,
    private val bitmap: Bitmap
) {
    fun draw() {
        for (i in paths.indices) {
            view.canvas!!.drawPath(paths[i], paints[i])
        }
        view.workingBitmap = bitmap
        view.post {
            view.clearAllUndoAndReaDo()
        }
    }
}
