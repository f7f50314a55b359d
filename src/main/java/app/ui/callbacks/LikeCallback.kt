/*
 * Updates a LikeButton's like count when its model's id matches fav and the button is attached,
 * then detaches the button's listener from its reference.
 */
package app.ui.callbacks

import app.data2.FavoriteCallback
import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton
import app.internal.k_2

class LikeCallback(val button: LikeButton) : FavoriteCallback {

    override fun onLikeChanged(fav: Int, likes: Long) {
        if (button.attached) {
            if (button.refModel != null && fav == button.refModel!!.id) {
                button.refModel?.likes = likes
                try {
                    button.countText?.text = button.refModel?.likes.toString()
                } catch (e: Exception) {
                    k_2.t(e)
                }
            }
        }

        // Runs whether or not the count matched, so any callback that reaches this method removes
        // the listener.
        if (button.reference != null && button.listener != null) {
            button.reference!!.removeEventListener(button.listener!!)
        }
    }
}
