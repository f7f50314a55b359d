/*
 * Shows the end-of-game result screen for a guessing game that is passed in as a fragment
 * argument. onCreate stores the game in a ViewModel scoped to this fragment, and setupViews later
 * reads it back. setupViews fills one of two layouts: a two-team layout with each team leader's
 * avatar, score header and result list, or a single-player layout for the current user. It then
 * logs an event whose bundle describes the game's settings. Scores are counts of result entries
 * whose outcome is 0, and getHeaderTextFor builds the styled header used for both teams.
 */
package app.gameresult

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.AppController
import app.account.UserAccount
import app.binding.MatchDetailBinding
import app.guessgame.lobby.UserRole
import app.codec.holder.BitmapUtils
import search.SearchLauncher
import app.spy.GameRole
import app.spy.GuessingGame
import app.ui.fragment.BaseBindingFragment
import app.ui.list.ItemAdapter
import app.spans.absoluteSize
import app.spans.foregroundColor
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.typeface.TextStyle
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Intrinsics

class GameResultFragment : BaseBindingFragment() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so the stored
     * game survives configuration changes.
     */
    val viewModel: GameResultViewModel by lazy {
        ViewModelProvider(this)[GameResultViewModel::class.java]
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned at the start of setupViews, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bi: MatchDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "gameArg" parcelable is required, and a missing argument fails here with a
        // NullPointerException; setupViews depends on this assignment having run first.
        val game = requireArguments().getParcelable<GuessingGame>("gameArg")!!
        viewModel.game = game

        val userRole = requireArguments().getInt("userRoleIdArg", DEFAULT_FLAG).let {
            UserRole.values().firstOrNull { role -> role.value == it }
        }
    }

    override fun setupViews() {
        bi = getBinding() as MatchDetailBinding
        this.bi.mStateHolder = this

        val gameViewModel = viewModel.game

        if (gameViewModel.isTeamEnabled()) {
            bi.mSecondTeamImage.visibility = View.GONE
            bi.mSecondTeamLayout.visibility = View.VISIBLE

            val gameInfo = gameViewModel.gameInfo
            val results = gameInfo.results

            // For example, team 1 entries with outcomes 0, 0 and 1 give firstTeamScore 2.
            val firstTeamScore =
                results.values.filter { it.team == 1 && it.outcome == 0 }.size
            val secondTeamScore =
                results.values.filter { it.team == 2 && it.outcome == 0 }.size
            val settings = gameViewModel.teamSettings

            // Picks the first leader of team 1, and the lookup below does the same for team 2;
            // first throws NoSuchElementException if a team has no leader.
            val userTeam = settings.gameParticipants.values.first { it.team == 1 && it.is_leader }
            Glide.with(bi.mUserImage)
                    .load(userTeam.profile_url)
                    .circleCrop()
                    .into(bi.mUserImage)

            val firstTeam = settings.gameParticipants.values.first { it.team == 2 && it.is_leader }
            Glide.with(bi.mUserImage)
                    .load(firstTeam.profile_url)
                    .circleCrop()
                    .into(bi.mFirstTeamImage)

            // Each header gets its own score first and the opponent's second. With scores 3 and 5,
            // team one shows 3 with the red label and team two shows 5 with the higher-score
            // label.
            bi.apply {
                mUserName.text = getHeaderTextFor(
                    firstTeamScore,
                    secondTeamScore,
                    gameViewModel.teamSettings.teamOne.name
                )
                mFirstTeamName.text = getHeaderTextFor(
                    secondTeamScore,
                    firstTeamScore,
                    gameViewModel.teamSettings.teamTwo.name
                )
            }
            // Each list holds only that team's results, in the map's value order.
            bi.mUserResults.adapter = ItemAdapter(
                1,
                results.filterValues { it.team == 1 }
                    .values
                    .toList()
            )
            bi.mFirstTeamResults.adapter = ItemAdapter(
                1,
                results.filterValues { it.team == 2 }
                    .values
                    .toList()
            )

        } else {
            bi.mTeamLayout.visibility = View.VISIBLE

            Glide.with(bi.mSecondTeamImage)
                .load(UserAccount.getCurrentUser().profileurl)
                .circleCrop()
                .into(bi.mSecondTeamImage)

            // In solo mode the score counts every result with outcome 0, whatever its team.
            bi.mSecondTeamName.text = SpannableBuilder().apply {
                append(UserAccount.getCurrentUser().name)
                append("\n")
                append("عدد النقاط : ")
                append(
                    gameViewModel.gameInfo.results.values.filter { it.outcome == 0 }.size.toString(),
                    StyledSpan(
                        TextStyle(
                            1,
                            19,
                            0
                        )
                    ),
                        foregroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                    absoluteSize(22)
                )
            }
            bi.mSecondTeamResults.adapter = ItemAdapter(
                1,
                gameViewModel.gameInfo.results.values.toList()
            )
        }
        // group_type is two_groups whenever teams are enabled; otherwise the player's role decides
        // it.
        SearchLauncher.logEvent(Bundle().apply {
            val game = viewModel.game
            val settings = game.gameSettings
            if (game.isTeamEnabled())
                putString("group_type", "two_groups")
            else if (settings.role == GameRole.acting) {
                putString("group_type", "me_acting")
            } else {
                putString("group_type", "me_guessing")
            }
            // Only guessType ordinals 0 and 1 set "type", and any other ordinal leaves the key
            // out.
            when (settings.guessType.ordinal) {
                0 -> putString("type", "media")
                1 -> putString("type", "actors")
            }
            // Maps each selected kind id to its choiceName. An id with no match in
            // BitmapUtils.kindsOf throws NoSuchElementException.
            putStringArrayList(
                "category_names", ArrayList(settings.kinds.map { kind -> BitmapUtils.kindsOf(game).first { it.id == kind }.choiceName })
            )
            // The duration is added only when it is non-null.
            settings.durationInMinutes?.let { putInt("duration_in_minutes", it) }
        }, AppController.context, 30)
    }

    /**
     * Builds three lines: the team name; the fixed label with the score in the accent colour at
     * size 22; and a comparison label. Equal or higher scores get a green label and a lower score
     * gets a red one. The result is never null, even though the return type allows it.
     */
    fun getHeaderTextFor(firstTeamScore: Int, secondTeamScore: Int, teamName: String): SpannableBuilder? {
        return SpannableBuilder().apply {
            append(teamName)
            append("\n")
            append("عدد النقاط : ")
            append(
                firstTeamScore.toString(),
                StyledSpan(
                    TextStyle(
                        1,
                        19,
                        0
                    )
                ),
                    foregroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                absoluteSize(22)
            )
            append("\n")
            if (firstTeamScore == secondTeamScore) {
                append("تعادل 🥳", foregroundColor(
                    Color.parseColor("#4BB543")
                ))
            } else if (firstTeamScore > secondTeamScore) {
                append("الكسبانين 🥇", foregroundColor(
                    Color.parseColor("#4BB543")
                ))
            } else {
                append("اللوزرز 🤡", foregroundColor(
                    Color.parseColor("#cc0000")
                ))
            }
        }
    }

    override fun getPriority(): Int = 0

    /**
     * Finishes the whole host activity rather than stepping back through fragments, and returns
     * true.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun getLayoutId(): Int = R.layout.game_result_fragment

}
