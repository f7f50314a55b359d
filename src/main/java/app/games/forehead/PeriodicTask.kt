package app.games.forehead

import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity
import java.util.TimerTask

/**
 * The spy round's clock, run each second on the "GameCountDown" timer: while not paused it counts
 * the elapsed time and shows what is left of the round; when the round's minutes are used up the
 * voting starts.
 */
class PeriodicTask(private val activity: SpyPlaygroundActivity) : TimerTask() {

    override fun run() {
        val viewModel = activity.viewModel
        if (viewModel.isPaused) return
        viewModel.elapsedTime += 1000
        val remaining = viewModel.game.durationInMinutes * 60_000L - viewModel.elapsedTime
        if (remaining > 0) {
            activity.updateTimer("||", remaining)
        } else {
            cancel()
            activity.runOnUiThread { activity.showVotingFragment() }
        }
    }
}
