package teams

import app.guessgame.lobby.GameViewModel
import app.guessgame.lobby.ShareLinkListener

/**
 * Waits for the share link of one team's code (team 0 is team one, any other value team two).
 * CallbackDispatcher kind 6 reads [viewModel] and [team] and does the work when the link arrives.
 */
class TeamUrlListener(val viewModel: GameViewModel, val team: Int) : ShareLinkListener {
    override fun onLinkCreated(url: String?) {}
}
