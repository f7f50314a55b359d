/*
 * Holds one participant's card view and registers itself as its binding's state holder. It carries
 * the listener and game that both card coroutines read. spyFriendParticipant must be set before
 * the hint is shown.
 */
package app.game

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.spy.SpyGame
import app.spy.SpyPlayer
import app.binding.PlayerCardBinding

class PlayerCardViewHolder(
    itemView: View,
    internal val onNextPlayer: NextPlayerListener,
    val game: SpyGame,
) : RecyclerView.ViewHolder(itemView) {

    companion object {

        const val viewType = 0
    }

    lateinit var spyFriendParticipant: SpyPlayer

    val binding: PlayerCardBinding

    init {
        binding = PlayerCardBinding.bind(itemView)
            .apply { mStateHolder = this@PlayerCardViewHolder }
    }
}
