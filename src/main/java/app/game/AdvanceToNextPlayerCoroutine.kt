/*
 * Moves the round from one player's card to the next. Once every participant has had a card, it
 * opens the playground activity with the game; otherwise it scrolls the list on by one. The
 * follow-up clean-up is delayed through FragmentTaskRunnable.
 */
package app.game

import android.content.Intent
import android.os.Handler
import android.view.View
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity

internal suspend fun advanceToNextPlayerCoroutine(card: PlayerCardViewHolder) {
    // onNextPlayer must be a PartitionPlayersFragment, or this cast throws.
    val fragment = card.onNextPlayer as PartitionPlayersFragment
    val nextPlayerIndex = card.adapterPosition + 1

    // Example: with 4 participants, the card at position 3 gives index 4, which ends the round.
    if (nextPlayerIndex >= fragment.game.participants.size) {
        with(fragment) {
            val context = requireContext()
            val intent = Intent(context, SpyPlaygroundActivity::class.java)
            intent.putExtra("gameArg", game)
            context.startActivity(intent)
        }
        Handler().postDelayed(FragmentTaskRunnable(fragment, 0), 500)
    } else {
        fragment.getBinding14().separatorView.visibility = View.VISIBLE
        fragment.getBinding14().itemList.smoothScrollToPosition(nextPlayerIndex)

        Handler().postDelayed(FragmentTaskRunnable(fragment, 1), 600)
    }
}
