/*
 * Copies one team's code to the clipboard and confirms with a toast. The team index picks which
 * code is copied, and the code is read from the game when clicked, so it reflects the latest
 * stored value.
 */
package app.guessgame.lobby

import android.view.View
import app.utils.showToast
import search.SearchLauncher

class TeamCodeCopyListener(private val fragment: GuessGameLobbyFragment, private val team: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // A team of 0 copies team one's code, and any other value copies team two's.
        when (team) {
            0 -> {
                SearchLauncher.copyText(
                        fragment.requireContext(),
                        fragment.vm.game.teamSettings.teamOne.code,
                )
                fragment.requireContext().showToast("تم نسخ كود الفريق")
            }
            else -> {
                SearchLauncher.copyText(
                        fragment.requireContext(),
                        fragment.vm.game.teamSettings.teamTwo.code,
                )
                fragment.requireContext().showToast("تم نسخ كود الفريق")
            }
        }
    }
}
