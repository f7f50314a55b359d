/*
 * Runs one spy game round on screen: onCreate reads the SpyGame from the intent into the shared
 * GameViewModel, shows the level text and starts a start-up countdown task that gets a mutable
 * counter. A second one-second timer, made by startTimer around PeriodicTask, is halted by
 * stopTimer and restarted by startTimer around pausing, the exit dialog, the voting fragment and
 * bus events. viewModel.isPaused records which of the two ran last, so onResume restarts only a
 * halted countdown.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseTaskDescriptionActivity
import collections.CollectionUtils
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.zenvato.alaWad3k.kot.utils.DialogUtils
import com.zenvato.alaWad3k.kot.utils.FragmentUtils
import app.binding.SpyPlaygroundBinding
import app.filters.FilterManager
import app.spy.SpyGame
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.servertime.ServerTime
import app.games.forehead.CountdownTimerTask
import app.games.forehead.PeriodicTask
import app.events.switchmap.GameViewModel
import views.ViewUtils
import java.util.Timer
import kotlin.jvm.internal.Ref

class SpyPlaygroundActivity : BaseTaskDescriptionActivity() {

    /**
     * Set in onCreate by DataBindingUtil; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bi: SpyPlaygroundBinding
    /** bi under the name the timer runnable uses. */
    val binding: SpyPlaygroundBinding get() = bi
    val viewModel: GameViewModel by lazy { ViewModelProvider(this).get(GameViewModel::class.java) }
    /**
     * Replaced with a new Timer on every startTimer, since a cancelled java.util.Timer cannot
     * schedule tasks again.
     */
    private var timer = Timer()
    /**
     * Kept only so onDestroy can cancel the start-up countdown begun in onCreate.
     */
    private var countdownTimer: Timer? = null
    var mediaPlayer: MediaPlayer? = null

    fun showVotingFragment() {
        stopTimer()
        val fragment = FilterManager.newZenneFenFragment(viewModel.game.participants,
                viewModel.game.participants, viewModel.game)
        // The fragment is added over android.R.id.content under a fixed tag, on top of this layout
        // rather than replacing it.
        FragmentUtils.addFragment(this, fragment, android.R.id.content, "ZenneFenFragment")
    }


    fun stopTimer() {
        viewModel.isPaused = true
        timer.cancel()
    }

    /**
     * ServerTime.splitDuration turns long into text shown before str; the label write is posted
     * with runOnUiThread because Timer tasks run on their own thread.
     */
    fun updateTimer(str: String, long: Long) {
        val res = ServerTime.splitDuration(long)
        this.runOnUiThread { this.bi.titleLabel.text = "$res $str" }
    }

    /** The exit dialog is answered: the countdown it halted goes on. */
    fun onDialogClosed() = startTimer()

    fun startTimer() {
        // Cancelling first keeps at most one game countdown running, even if startTimer is called
        // twice in a row.
        this.timer.cancel()
        viewModel.isPaused = false
        val timer = Timer("GameCountDown")
        // First tick one second after start, then every 1000 ms at a fixed rate, on the timer's
        // background thread.
        timer.scheduleAtFixedRate(PeriodicTask(this), 1000, 1000)
        this.timer = timer
    }

    /**
     * MAIN delivers the event on the main thread, like the other timer calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.event) {
            GlobalEvents.onResumeSpyGame -> {
                // A null attachment skips the participant filter; the countdown resumes in both
                // cases.
                if (event.attachment != null) {
                    CollectionUtils.filterInPlace({ it == event.attachment }, viewModel.game.participants)
                }
                startTimer()
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        stopTimer()
        val request = MessageRequest(R.string.exit_game, R.string.exit_game_message,
                { finish() }, true)
        // The player must answer the dialog; finish() is passed only as the request's positive
        // action.
        request.canBeDimissed = false
        request.triggeresNegative = true
        DialogUtils.showMessage(this, request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bi = DataBindingUtil.setContentView(this, R.layout.spy_playground_fragment)
        bi.mActivity = this
        // prevent phone from entering sleep while on this activity
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Both !! throw if the intent lacks extras or a gameArg entry, and the cast throws if that
        // entry is not a SpyGame.
        viewModel.game = this.intent.extras!!.getParcelable<Parcelable>("gameArg")!! as SpyGame
        // A separate ArrayList copy, so later changes to game.participants do not alter this list.
        viewModel.participants = ArrayList(viewModel.game.participants)
        ViewUtils.hide(bi.actionButton)
        ViewUtils.hide(bi.statusLabel)
        // levelTexts is indexed by viewModel.level, which must be within its bounds; an empty list
        // leaves timerLabel unchanged.
        if (viewModel.game.settings.levelTexts.isNotEmpty()) {
            bi.timerLabel.text =
                    viewModel.game.settings.levelTexts[viewModel.level]
        }

        // A mutable int holder starting at 7 is handed to CountdownTimerTask, so the task can
        // change the count between ticks.
        val time = Ref.IntRef()
        time.element = 7
        Logger.log("GameX trying to start game")
        bi.titleLabel.visibility = View.VISIBLE
        val gameColors = Color.parseColor("#0F1B1C")

        bi.titleLabel.setBackgroundColor(gameColors)
        val t = Timer("startGame")
        countdownTimer = t
        t.scheduleAtFixedRate(CountdownTimerTask(time, this), 1000, 1000)


    }

    override fun onDestroy() {
        countdownTimer?.cancel()
        countdownTimer = null
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the unregister in onDetachedFromWindow, so bus events arrive only while the
        // window is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
        // stopTimer sets isPaused, which onResume checks to start the countdown again.
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.start()

        if (viewModel.isPaused)
            startTimer()
    }

}
