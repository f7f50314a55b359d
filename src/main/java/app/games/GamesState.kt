package app.games

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

/**
 * The games tab's state: what the tab is told (toasts, loading) goes through [events], in
 * order, each event once.
 */
class GamesState : ViewModel() {
    val events = Channel<GamesEvent>(Channel.UNLIMITED)
}
