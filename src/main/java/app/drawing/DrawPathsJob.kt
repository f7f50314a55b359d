/*
 * Draws each path onto the view's canvas with the paint at the same index, then clears the view's
 * undo and redo history in a posted callback.
 */
package app.drawing

import android.graphics.Paint
import android.graphics.Path
import com.zenvato.alaWad3k.custom_view.AddErraseImageView

class DrawPathsJob(
    private val paths: ArrayList<Path>,
    private val view: AddErraseImageView,
    private val paints: ArrayList<Paint>,
) {
    fun draw() {
        // The paints list needs at least as many entries as paths, and view.canvas must be
        // non-null, or this loop throws.
        for (i in paths.indices) {
            view.canvas!!.drawPath(paths[i], paints[i])
        }
        view.post {
            view.clearAllUndoAndReaDo()
        }
    }
}
