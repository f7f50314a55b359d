package app.ui.callbacks

import android.view.View
import ui.gallery.StickerAdapter

/**
 * Click on a row of the player's settings list (StickerAdapter's settings mode), carrying the row's
 * position.
 */
class ItemClickListener(val adapter: StickerAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Unreachable: nothing builds the settings-mode adapter, and the stand-in StyledPlayerControlView has no player or popup to update.
    }
}
