package balloon

import android.widget.ImageView
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView

/**
 * A balloon's next step, by kind: 2 takes the faded balloon off the view; 0 and 1 try again to
 * park it in the nearest free slot.
 */
class BalloonRunnable(
    private val view: BalloonsView,
    private val balloon: ImageView,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> view.removeView(balloon)
            else -> view.dismissBalloon(balloon)
        }
    }
}
