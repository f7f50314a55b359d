package app.games.forehead

import android.view.View
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * The spy round's start countdown, run each second on the "startGame" timer: the title label
 * counts [time] down; at zero the countdown stops, the vote button and the timer label show and
 * the round's timer starts.
 */
class CountdownTimerTask(
    private val time: Ref.IntRef,
    private val activity: SpyPlaygroundActivity
) : TimerTask() {

    override fun run() {
        time.element--
        val count = time.element
        if (count > 0) {
            activity.runOnUiThread { activity.bi.titleLabel.text = count.toString() }
            return
        }
        cancel()
        activity.runOnUiThread {
            activity.bi.actionButton.visibility = View.VISIBLE
            activity.bi.statusLabel.visibility = View.VISIBLE
            activity.startTimer()
        }
    }
}
