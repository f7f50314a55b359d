/*
 * Shows the outcome of a spy-game vote. onCreate copies the participants, voted participants and
 * game from the arguments into a fragment-scoped ViewModel, then setupViews asks it for a result
 * kind (1 to 5) and picks the message, sound and search launch for that kind. showResultMessage
 * fills the player badges and sets the footer text two seconds later. proceedAfterResult switches
 * on the same kind to open a tie follow-up, resume the game through EventBus, or finish the host
 * activity, while the MediaPlayer created by playSound follows pause, resume and destroy.
 */
package app.animation2

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.TypeWriterBinding
import app.binding.VersusBinding
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import search.SearchLauncher
import app.spy.SpyGame
import app.spy.SpyPlayer
import app.ui.addFragment
import app.ui.fragment.BaseBindingFragment
import views.setupButton
import app.filters.FilterManager
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity
import java.util.Timer

class SpyVoteResultFragment : BaseBindingFragment() {

    companion object {
        /** Names this screen's fragment tag. */
        @JvmField
        val DEFAULT_ARGS = MultiFactory(0)
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, and lazy defers creating it until
     * onCreate first fills its lateinit fields.
     */
    val viewModel by lazy { ViewModelProvider(this).get(VoteResultViewModel::class.java) }
    private lateinit var bi: TypeWriterBinding
    /**
     * Reading this before setupViews assigns bi throws, because bi is lateinit.
     */
    val binding3: TypeWriterBinding get() = bi

    /** Reveals the voted player's role and types the statement out. */
    fun revealContent(player: SpyPlayer, statement: String, addTemplate: Boolean) =
        RevealContentJob(this, 1000L, player, statement, addTemplate).run()

    // media player object
    private var player: MediaPlayer? = null

    init {
        // a timer is created but never scheduled
        Timer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing argument throw at creation, so all three keys must be supplied;
        // computeResultKind and the views depend on these fields.
        viewModel.participants = requireArguments().getParcelableArrayList<SpyPlayer>("participantsArg")!!
        viewModel.votedParticipants = requireArguments().getParcelableArrayList<SpyPlayer>("votedParticipantsArg")!!
        viewModel.game = requireArguments().getParcelable<SpyGame>("gameArg")!!
    }

    /**
     * Releases the player and drops it so it can't be resumed after the fragment is gone.
     */
    override fun onDestroy() {
        if (player != null) {
            player?.release()
            player = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so playback follows the fragment's visibility; player stays null
        // until playSound creates one.
        player?.start()
    }

    override fun setupViews() {

        // bi must be set here before the when below, because showResultMessage reads it.
        bi = getBinding() as TypeWriterBinding
        val binding2 = bi as VersusBinding
        binding2.viewModel = this

        bi.startButton.setupButton()


        var statement = ""
        // For example, two voted players give 5 (tie), and one voted detective while spies number
        // at least the non-spies gives 3.
        when (viewModel.computeResultKind()) {
            2 -> {
                showResultMessage("كملو تحقيق", "${viewModel.votedParticipants.first().name} كان محقق الجواسيس قربو يكسبو... ", false)
            }
            1 -> {
                showResultMessage("كملو تحقيق", "${viewModel.votedParticipants.first().name} كان جاسوس ولكن... لسه فيه جواسيس مابينكو!", false)
                playSound(R.raw.conan_victory)
            }
            4 -> {
                showResultMessage("العبوا تاني", "${viewModel.votedParticipants.first().name} كان آخر جاسوس والمحققين كسبوا!", true)
                playSound(R.raw.conan_victory)
            }
            3 -> {
                statement = "${viewModel.votedParticipants.first().name} كان محقق والجواسيس كسبوا"
                statement += "\n\nوهم: \n\n"
                // Builds a numbered list, so two spies produce lines starting "1. " and "2. ".
                var i = 0
                viewModel.participants.filter { it.isSpy }.forEach {
                    i++
                    statement += "$i. "
                    statement += it.name
                    statement += "\n"
                }
                showResultMessage("العبوا تاني", statement, true)
                SearchLauncher.launchSearch(viewModel.game, "spies")
            }
            5 -> {

                val player1 = viewModel.votedParticipants[0]
                val player2 = viewModel.votedParticipants[1]

                // The safe cast means another host activity simply skips pausing its music.
                val activity = hostActivity() as? SpyPlaygroundActivity
                activity?.mediaPlayer?.pause()

                showResultMessage("صوتو", "${player1.name} و ${player2.name} متساويين ولازم يسألوا بعض لمدة دقيقة والباقي هيعمل تصويت تاني عليهم ", false)
                SearchLauncher.launchSearch(viewModel.game, "detectives")
            }
        }
    }

    fun showResultMessage(title: String, statement: String, addTemplate: Boolean) {

        // The first voted player fills the main badge; in a tie the second goes to the third
        // layout below.
        val player = viewModel.votedParticipants.first()

        bi.startButton.text = title
        Glide.with(this).load(player.url).centerCrop().into(bi.badgeImage)
        bi.priceText.text = player.name
        bi.firstLayout.animate().setStartDelay(1000).alpha(1F).start()


        // In a tie the footer is set as plain text and addTemplate is ignored; the index 1 read
        // relies on the tie kind meaning more than one voted player.
        if (viewModel.computeResultKind() == 5) {

            bi.thirdLayout.visibility = View.VISIBLE
            val player2 = viewModel.votedParticipants[1]
            Glide.with(this).load(player2.url).centerCrop().into(bi.iconImage)
            bi.titleText.text = player2.name
            bi.thirdLayout.animate().setStartDelay(1000).alpha(1F).start()
            bi.footerText.animate().setStartDelay(1000).alpha(1F).start()
            bi.successAnimation.animate().setStartDelay(1000).alpha(1F).start()

            // The two-second delay lets the one-second delayed fade-ins start before the statement
            // appears.
            Handler().postDelayed({
                bi.footerText.text = statement
            }, 2000)
        } else {
            Handler().postDelayed({
                // setupViews passes true only for kinds 3 and 4, which use initTemplate3 instead
                // of plain text.
                if (addTemplate) {
                    bi.footerText.initTemplate3(statement)
                } else {
                    bi.footerText.text = statement
                }
            }, 2000)
        }
    }

    fun proceedAfterResult() {
        // Uses the same result kind as setupViews, so the action matches the message shown.
        when (viewModel.computeResultKind()) {
            5 -> {
                player?.stop()
                // In a tie the sound stops, the FilterManager fragment is added over
                // android.R.id.content, and this fragment is popped 500 ms later.
                hostActivity().addFragment(FilterManager.create(viewModel.participants, viewModel.votedParticipants, viewModel.game), android.R.id.content, "ZenneFenFragment")
                Handler().postDelayed({ popBackStackSafely() }, 500)
            }
            1, 2 -> {

                // After popping, the onResumeSpyGame event carries the voted player as its
                // attachment, and the host's music and this fragment's sound are handled after it.
                popBackStackSafely()

                val player = viewModel.votedParticipants.first()

                val spyStatusEvent = MessageEvent(GlobalEvents.onResumeSpyGame)
                spyStatusEvent.attachment = player
                EventBus.getDefault().post(spyStatusEvent)

                val activity = hostActivity() as? SpyPlaygroundActivity
                activity?.mediaPlayer?.start()
                this.player?.stop()
            }
            3, 4 -> {
                // Kinds 3 and 4 end the game, so the host activity is closed.
                hostActivity().finish()
            }
        }
    }

    fun playSound(id: Int) {
        // check if sound is on
        if (viewModel.game.isSoundOn) {
            // create a media player
            player = MediaPlayer.create(requireContext(), id)
            // MediaPlayer.create returns null when it fails, and then no sound plays.
            if (player != null) {
                // set the looping
                // to false
                player?.isLooping = false
                // logarithmic volume scaling
                var complete = 60
                // With complete 60: ln 35 / ln 60 is about 3.555 / 4.094, or 0.868, so both
                // channels get a volume of about 0.13.
                var log1: Double = Math.log((complete - 25).toDouble())
                log1 /= Math.log(complete.toDouble())
                val log2 = 1 - log1.toFloat()
                player?.setVolume(log2, log2)
                player?.start()

            }
        }

    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun getPriority(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_vote_result
}
