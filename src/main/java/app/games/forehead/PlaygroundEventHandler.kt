package app.games.forehead

import android.view.View
import com.bumptech.glide.Glide
import com.zenvato.alaWad3k.kot.ui.fragment.games.playground.GuessGamePlaygroundActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the guess game's events to its playground: the game starts when the phone first reaches
 * the forehead (at once when acting), the round clock starts and the first card loads; each card is
 * shown (its picture is the one its outcome keeps); a nod down is a right guess and a nod up a wrong one (each loads the next card); the
 * forehead notice shows while the phone is off the forehead. Each player who joins the session is listed on their
 * team's tile; each turn result names the team that guessed, which scores it and gets the next turn.
 */
class PlaygroundEventHandler(private val activity: GuessGamePlaygroundActivity) : FlowCollector<GameEvent> {
    override suspend fun emit(value: GameEvent) {
        val viewModel = activity.viewModel
        when (value) {
            is GameInitiated -> {
                viewModel.onForehead = true
                // In a team game the first turn is team one's: its leader draws the cards; the others get them from the session.
                if (viewModel.game.isTeamEnabled()) activity.onTurnResult(1) else viewModel.loadContentForGuessType()
                activity.binding.root.postDelayed(RoundClock(activity), 1000)
            }
            is OnCurrentBoardChanged -> {
                // The card's picture goes with each outcome reported for it (the result rows show it).
                viewModel.profileUrl = value.currentBoard.image
                activity.binding.hintText.text = value.currentBoard.subTitle
                Glide.with(activity).load(value.glideUrl).into(activity.binding.thirdImage)
            }
            is GestureEvent -> if (value.gesture == NODE_DOWN) activity.onGuessCorrect() else activity.onGuessWrong()
            is OnFaceGraphicTask -> activity.binding.firstLabel.visibility = if (value.offFace) View.VISIBLE else View.GONE
            is OnParticipantAdded -> {
                // Both tiles are rebuilt from the whole participant map, as the lobby rebuilds its lists.
                val participants = viewModel.game.teamSettings.gameParticipants.values
                activity.teamOneAdapter.submitList(participants.filter { it.team == 1 })
                activity.teamTwoAdapter.submitList(participants.filter { it.team == 2 })
            }
            is OnGameResultReceived -> activity.onTurnResult(value.turnResult.team)
            else -> Unit
        }
    }
}

/**
 * The guess game's round clock, run each second on the playground's main thread: while not paused
 * it counts the elapsed time and shows what is left of the round (twice the duration in a team
 * game); when the time is used up the result shows.
 */
class RoundClock(private val activity: GuessGamePlaygroundActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        val viewModel = activity.viewModel
        if (!viewModel.isPaused) activity.elapsedTime += 1000
        val allotted = viewModel.durationMillis().toLong() * (if (viewModel.game.isTeamEnabled()) 2 else 1)
        val remaining = allotted - activity.elapsedTime
        if (remaining <= 0) {
            viewModel.unregisterSensors(activity)
            activity.showRoleFragment()
            return
        }
        activity.updateTimer(remaining)
        activity.binding.statusText.text = viewModel.hostDuration.value
        activity.binding.root.postDelayed(this, 1000)
    }
}
