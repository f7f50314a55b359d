package listeners

import android.view.ViewTreeObserver
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity

/**
 * Starts the main screen's balloons once their view has been laid out (kind 11: the Ramadan
 * balloons); the listener removes itself, so they start once.
 */
class BalloonsLayoutListener(
    private val activity: NewMainActivity,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val balloons = activity.bi.mBalloonsView
        balloons.viewTreeObserver.removeOnGlobalLayoutListener(this)
        balloons.spawnBalloons()
    }
}
