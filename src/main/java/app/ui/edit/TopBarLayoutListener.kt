package app.ui.edit

import android.view.ViewTreeObserver

class TopBarLayoutListener(
    val mode: Int,
    val owner: TextBarController
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Repositions the editor image on every global layout pass while registered. Mode 48 puts the
     * image at the top and animates the draw layer to 0, and mode 80 puts it under a visible top
     * bar.
     */
    override fun onGlobalLayout() {
        val b = owner

        if (mode == 48) {
            b.editActivity.bi.editImage.y = 0f
            b.editActivity.drawController.animateTo(0, b.editActivity.bi.editImage)
        }

        if (b.isTopBarVisible && 80 == mode) {
            b.editActivity.bi.editImage.y = b.measureTextHeight(b.topBar!!.text).toFloat()
        }
    }
}
