/*
 * Hosts one round of card reveals. The SpyGame comes from the "gameArg" argument and is shown as
 * one card per participant in a list that a PagerSnapHelper settles one card at a time. A looping
 * suspense track plays when sound is on and follows pause, resume and destroy. The advance
 * coroutine and FragmentTaskRunnable reach the list and separator through getBinding14.
 */
package app.game

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import app.dispatch2.CallbackDispatcher
import app.listeners.ModeTouchListener
import app.spy.SpyGame
import app.colors.MultiTypeAdapter
import app.binding.RecyclerItemBinding2
import app.ui.fragment.BaseBindingFragment
import kotlin.math.ln

class PartitionPlayersFragment : BaseBindingFragment(),
    NextPlayerListener {

    private lateinit var bi: RecyclerItemBinding2

    /**
     * bi is set in setupViews; a call before that throws UninitializedPropertyAccessException.
     */
    internal fun getBinding14(): RecyclerItemBinding2 {
        return bi
    }

    override fun getLayoutId(): Int = R.layout.fragment_partition_players

    override fun getPriority(): Int = 0


    /**
     * The companion is a MediaHelper of type 0, so its getTag returns this TAG.
     */
    companion object : MediaHelper(0, 0) {

        val TAG = "PartitionPlayersFragment"
    }

    internal lateinit var game: SpyGame
    private var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "gameArg" fails on the !! here.
        game = requireArguments().getParcelable("gameArg")!!
    }

    override fun setupViews() {
        bi = getBinding() as RecyclerItemBinding2
        val mAdapter = MultiTypeAdapter(game, this)
        getBinding14().itemList.adapter = mAdapter

        getBinding14().itemList.setOnTouchListener(ModeTouchListener(7))

        PagerSnapHelper()
            .attachToRecyclerView(getBinding14().itemList)

        if (game.isSoundOn) {
            player = MediaPlayer.create(requireContext(), R.raw.suspense);
            player?.apply {
                setLooping(true)

                // ln(15)/ln(50) is about 0.692, so both channels play at about 0.31.
                val volume = (1 - (ln((50 - 35).toDouble()) / ln(50.0)).toFloat())
                setVolume(volume, volume)
                start()
            }
        }

        // The separator starts hidden; advancing shows it and FragmentTaskRunnable mode 1 hides it
        // again.
        getBinding14().separatorView.visibility = View.GONE
    }

    override fun onBackPressed(): Boolean {
        val gameActivity = activity

        // The request cannot be dismissed and triggers the negative action, with
        // CallbackDispatcher mode 8 getting the choice.
        val request = MessageRequest(
            R.string.exit_game,
            R.string.exit_game_message,
            CallbackDispatcher(
                this, 8
            ),
            true
        ).apply {
            canBeDimissed = false
            triggeresNegative = true
        }
        com.facebook.appevents.g_2.a(gameActivity, request)

        // Returning true consumes the back press, so leaving happens only through the dialog.
        return true
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.start()
    }

    override fun onDestroyView() {
        player?.release()
        // Cleared so pause and resume callbacks without a view do not touch a released player.
        player = null
        super.onDestroyView()
    }
}
