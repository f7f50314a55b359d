/*
 * Turns lobby events from the view model's flow into screen updates for GuessGameLobbyFragment.
 * Code events fill a team panel with the image and a styled header, store the code on the game and
 * re-check the start button. A start request leaves the lobby and opens the playground.
 * Participant events fill the leader slot or rebuild both member lists, and all other events are
 * ignored.
 */
package app.guessgame.lobby

import android.graphics.Typeface
import launcher.PlaygroundLauncher
import androidx.core.content.ContextCompat
import com.zenvato.alaWad3k.R
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.spannable.SpanFactory

class LobbyEventHandler(private val fragment: GuessGameLobbyFragment, private val cairoBoldTf: Typeface) :
        FlowCollector<LobbyEvent> {
    override suspend fun emit(value: LobbyEvent) {
        when (value) {
            is OnTeamOneBarcodeLoaded -> {
                fragment.bi.leftPanel.image.setImageBitmap(value.bitmap)
                val headerText = SpannableBuilder()
                // The label with the team name is set at size 14. The code that follows gets the
                // bold typeface, the accent color and size 18.
                headerText.append(
                        ("كود فريق " + fragment.vm.game.teamSettings.teamOne.name + " :\u200f "),
                        SpanFactory.size(14)
                )
                headerText.append(
                        value.code,
                        StyledSpan(CustomTypefaceSpan(cairoBoldTf, 0)),
                        SpanFactory.color(ContextCompat.getColor(fragment.requireActivity(), R.color.colorAccent)),
                        SpanFactory.size(18)
                )
                fragment.bi.leftPanel.barcode.text = headerText
                // Storing the code on the game lets TeamCodeCopyListener copy team one's code.
                fragment.vm.game.teamSettings.teamOne.code = value.code
                GuessGameLobbyFragment.updateStartButton(fragment)
            }
            is BarcodeLoaded -> {
                fragment.bi.rightPanel.image.setImageBitmap(value.bitmap)
                val headerText = SpannableBuilder()
                headerText.append(
                        ("كود فريق " + fragment.vm.game.teamSettings.teamTwo.name + " :\u200f "),
                        SpanFactory.size(14)
                )
                headerText.append(
                        value.code,
                        StyledSpan(CustomTypefaceSpan(cairoBoldTf, 1)),
                        SpanFactory.color(ContextCompat.getColor(fragment.requireActivity(), R.color.colorAccent)),
                        SpanFactory.size(18)
                )
                fragment.bi.rightPanel.barcode.text = headerText
                fragment.vm.game.teamSettings.teamTwo.code = value.code
                GuessGameLobbyFragment.updateStartButton(fragment)
            }
            is OnGameStartRequested -> {
                // The lobby is popped before the playground starts, and the game and role are
                // passed along.
                fragment.popBackStackSafely()
                PlaygroundLauncher.start(fragment.requireActivity(), fragment.vm.game, fragment.vm.userRole)
            }
            is OnParticipantAdded -> {
                // Leaders on a team other than 1 or 2 are ignored. Only a team-two leader triggers
                // the start-button check.
                if (value.participant.is_leader) {
                    if (value.participant.team == 1) {
                        fragment.bi.leftPanel.leaderName.text = value.participant.name
                        Glide.with(fragment.bi.leftPanel.leaderProfile)
                                .load(value.participant.profile_url)
                                .circleCrop()
                                .into(fragment.bi.leftPanel.leaderProfile)
                    } else if (value.participant.team == 2) {
                        fragment.bi.rightPanel.leader.text = "قائد الفريق :"
                        fragment.bi.rightPanel.leaderName.text = value.participant.name
                        Glide.with(fragment.bi.rightPanel.leaderProfile)
                                .load(value.participant.profile_url)
                                .circleCrop()
                                .into(fragment.bi.rightPanel.leaderProfile)
                        GuessGameLobbyFragment.updateStartButton(fragment)
                    }
                } else {
                    // Both lists are rebuilt from the view model's participant map, not from the
                    // event itself, so they show whatever that map holds at this moment.
                    fragment.teamOneAdapter.submitList(fragment.vm.game.teamSettings.gameParticipants.values.filter { !it.is_leader && it.team == 1 })
                    fragment.teamTwoAdapter.submitList(fragment.vm.game.teamSettings.gameParticipants.values.filter { !it.is_leader && it.team == 2 })
                }
            }
            else -> return
        }
    }
}
