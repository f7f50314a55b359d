/*
 * Runs the play screen of a guessing game session passed in the intent. It reads the game and the
 * user's role, sets up both team tiles, and then either listens to the accelerometer (guessing
 * role) or emits the game start event (acting role). View-model events go to a
 * PlaygroundEventHandler given this activity. The public turn, guess, sound and timer methods
 * update the screen for that code. Firebase listeners on the session's results and currentBoard
 * feed the view model through BoardRepository. They are kept in fields so onDestroy can detach
 * them, together with the sensor listener and the media player.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.playground

import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.google.firebase.database.Query

import app.home.adapters.ParticipantAdapter
import app.binding.GuessGamePlaygroundBinding
import app.account.ModeValueListener
import database.DatabaseHelper
import app.firebase.FirebaseHolder
import app.picker.SpacingDecoration
import app.util.DensityUtils
import app.dispatch2.CallbackDispatcher
import extensions.show
import app.gameresult.GameResultFragment
import app.games.forehead.BoardRepository
import app.games.forehead.LoadSharingDetails
import app.games.forehead.GameInitiated
import app.games.forehead.GameViewModel
import app.games.forehead.PlaygroundEventHandler
import app.guessgame.lobby.UserRole
import logging.Logger
import app.spy.GameRole
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GuessTag
import app.spy.GuessingGame
import app.search.MultiSearchCallback
import results.ResultsListener
import text.range.GameSessionStore
import app.servertime.ServerTime
import app.ui.BaseTaskDescriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.ln

class GuessGamePlaygroundActivity : BaseTaskDescriptionActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Obtained through ViewModelProvider, so the game, the role and the gameInitiated flag survive
     * a configuration change such as rotation while this activity is recreated.
     */
    val viewModel: GameViewModel by lazy { ViewModelProvider(this)[GameViewModel::class.java] }
    lateinit var binding: GuessGamePlaygroundBinding
    /**
     * At most one player exists at a time: playSound and onDestroy stop and release the current
     * one before dropping it.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null


    @JvmField
    var elapsedTime : Long = 0


    @JvmField
    val teamOneAdapter = ParticipantAdapter(3)
    @JvmField
    val teamTwoAdapter = ParticipantAdapter(3)

    /**
     * Each query is kept with its listener so onDestroy detaches exactly the listeners that
     * onCreate attached.
     */
    private var resultsQuery: Query? = null
    private var resultsListener: ResultsListener? = null
    private var boardQuery: Query? = null
    private var boardListener: ModeValueListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Without a game there is nothing to show, so the screen closes before any view or
        // listener is set up.
        val game = intent.extras?.getParcelable<GuessingGame>("gameArg")
        if (game == null) {
            finish()
            return
        }
        viewModel.game = intent.extras?.getParcelable("gameArg")!!
        // The role is the UserRole whose value equals the int extra; an id with no match falls
        // back to initiator.
        viewModel.userRole = UserRole.values().find {
            it.value == intent.extras?.getInt(
                "userRoleIdArg"
            )!!
        } ?: UserRole.initiator

        binding = DataBindingUtil.setContentView(this, R.layout.activity_guess_playground)
        binding.activity = this
        lifecycleScope.launch {
            // collectLatest keeps scoreText equal to the latest score, and onGuessCorrect and
            // onGuessWrong send this text with each outcome.
            viewModel.score.collectLatest {
                binding.scoreText.text = it.toString()
            }
        }
        // The game's events (start, cards, nods, forehead) drive the screen and the round clock.
        lifecycleScope.launch { viewModel.events.collect(PlaygroundEventHandler(this@GuessGamePlaygroundActivity)) }


        binding.apply {
            secondLayout.show()
            firstLayout.show()

            firstTile.apply {
                teamMatesRecycler.adapter = teamOneAdapter
            }

            secondTile.apply {
                teamMatesRecycler.adapter = teamTwoAdapter
            }
            secondTile.teamMatesRecycler.addItemDecoration(
                SpacingDecoration(
                    -DensityUtils.dpToPx(
                        this@GuessGamePlaygroundActivity, 15
                    ), 0
                )
            )
            firstTile.teamMatesRecycler.addItemDecoration(
                SpacingDecoration(
                    -DensityUtils.dpToPx(
                        this@GuessGamePlaygroundActivity, 15
                    ), 0
                )
            )
        }
        // The guessing player registers the view model's listener on the first accelerometer
        // found, at game rate; onDestroy removes it through unregisterSensors.
        if (viewModel.game.gameSettings.role == GameRole.guessing) {
            var registered = false
            val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            val sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER)
            if (sensorList.isNotEmpty()) {
                sensorManager.registerListener(
                    viewModel.sensorListener, sensorList[0],
                    SensorManager.SENSOR_DELAY_GAME
                )

                registered = true
            }

            binding.secondImage.visibility = View.INVISIBLE
            // The action layouts are hidden only when a sensor was registered; on a device without
            // an accelerometer they stay visible.
            if (registered) {
                binding.firstLayout.visibility = View.GONE
                binding.secondLayout.visibility = View.GONE
            }
        } else if (viewModel.game.gameSettings.role == GameRole.acting) {
            // Shown before the game starts; in a team game the first turn leaves them to team one's leader.
            binding.firstLayout.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.VISIBLE
            // The flag lives in the view model, so GameInitiated is emitted once per view model
            // even if onCreate runs again after rotation.
            if (!viewModel.gameInitiated) {
                Logger.instance.log("GameX initiate game")
                viewModel.gameInitiated = true
                viewModel.events.value = GameInitiated
            }
        }

        if (viewModel.game.gameSettings.guessType == GuessTag.Actors) {
            binding.hintText.visibility = View.GONE
        }

        // Team names come from the game's team settings; without teams, both tiles' containers are
        // hidden.
        if (viewModel.game.isTeamEnabled()) {
            binding.apply {
                firstTile.teamNameView.text = viewModel.game.teamSettings.teamOne.name
                secondTile.teamNameView.text = viewModel.game.teamSettings.teamTwo.name
            }

        } else {
            binding.apply {
                firstTile.container.visibility = View.GONE
                secondTile.container.visibility = View.GONE
            }

        }

        Logger.instance.log("GameX ima a ${viewModel.userRole}")

        // The shared root reference is created on first use
        val resultsKey = viewModel.game.gameInfo.key
        // A child listener on games/sessions/<key>/results passes result entries to a
        // BoardRepository bound to the view model.
        val resultsCallback = BoardRepository(viewModel)
        if (FirebaseHolder.reference == null) {
            FirebaseHolder.reference = DatabaseHelper.getReference("Production")
        }
        val resultsRef = FirebaseHolder.reference!!.child("games").child("sessions").child(resultsKey).child("results")
        resultsRef.addChildEventListener(ResultsListener(resultsCallback, resultsRef, 1).also { resultsListener = it })
        resultsQuery = resultsRef

        val boardKey = viewModel.game.gameInfo.key
        val boardCallback = BoardRepository(viewModel)
        // The ObjectRef holds the currentBoard query so it can be handed to ModeValueListener; a
        // value listener fires with that location's data initially and on each change.
        val boardRef = Ref.ObjectRef<Query>()
        if (FirebaseHolder.reference == null) {
            FirebaseHolder.reference = DatabaseHelper.getReference("Production")
        }
        boardRef.element = FirebaseHolder.reference!!.child("games").child("sessions").child(boardKey).child("currentBoard")
        boardRef.element.addValueEventListener(ModeValueListener(boardCallback, boardRef, 1).also { boardListener = it })
        boardQuery = boardRef.element

        GameSessionStore.saveParticipants(viewModel.game.gameInfo.key, MultiSearchCallback(viewModel, 1))


        // Sharing details load only when a share code exists, on the IO dispatcher in
        // viewModelScope, so the load is tied to the view model rather than to this activity
        // instance.
        if (viewModel.getShareCode().isNotEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                LoadSharingDetails(viewModel).invoke()
            }
        }

    }

    /**
     * Teardown mirrors onCreate: the sensors, both Firebase listeners and the media player are
     * released before the base class is destroyed.
     */
    override fun onDestroy() {
        Logger.instance.log("GameX game destroyed")
        viewModel.unregisterSensors(this)
        resultsListener?.let { resultsQuery?.removeEventListener(it) }
        boardListener?.let { boardQuery?.removeEventListener(it) }
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
        }
        super.onDestroy()
    }

    /** The binding and view model for the runnables that drive this screen. */
    fun viewBinding() = binding

    fun viewModel() = viewModel

    /**
     * Locks the screen to portrait and builds GameResultFragment with the game and role, under the
     * same keys this activity reads from its intent.
     */
    fun showRoleFragment() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val fragment = GameResultFragment()
        fragment.arguments = bundleOf(
            "gameArg" to viewModel.game,
            "userRoleIdArg" to viewModel.userRole.value
        )

        com.bumptech.glide.e_2.G(this, fragment, android.R.id.content, null)
    }

    /**
     * isSubmitted is set before the dialog is built, and super is not called, so back alone never
     * closes the screen; the dialog cannot be dismissed, and its CallbackDispatcher handles the
     * choice.
     */
    override fun onBackPressed() {
        viewModel.isSubmitted = true

        MessageRequest(
            R.string.exit_game,
            R.string.exit_game_message,
            CallbackDispatcher(this, 7),
            true
        )
            .apply {
                this.canBeDimissed = false
                this.triggeresNegative = true
            }.apply {
                com.facebook.appevents.g_2.a(this@GuessGamePlaygroundActivity, this)
            }
    }

    /**
     * The user's team is up when team is 1 or 2 and isOnTeam matches it. In that case the hint
     * fades and only the leader gets the action buttons. Everyone else loses the buttons and sees
     * firstLabel at full alpha, reset because hideHint fades it out. Finally, the leader of the
     * playing team loads the next content. For example, with team 2 up, a team 2 non-leader sees
     * the fade and no buttons, and loads nothing.
     */
    fun onTurnResult(team: Int) {
        if (team == 1 && viewModel.isOnTeam(1) || team == 2 && viewModel.isOnTeam(
                2
            )
        ) {
            hideHint()
            setActionButtonsVisible(viewModel.isLeader())
        } else {
            setActionButtonsVisible(false)
            binding.firstLabel.visibility = View.VISIBLE
            binding.firstLabel.animate().alpha(1f).setDuration(0).start()
            binding.firstLabel.text = "خمنوا !!!!"
        }

        if (viewModel.isOnTeam(team) && viewModel.isLeader()) viewModel.loadContentForGuessType()
    }

    /**
     * Fades firstLabel out over 300 ms and hides hintText only once that fade ends.
     */
    fun hideHint() {
        binding.firstLabel.clearAnimation()
        binding.firstLabel.animate().alpha(0.0f).setDuration(300).withEndAction {
            binding.hintText.visibility = View.GONE
        }
            .start()
    }

    /**
     * Outcome 1 marks a correct guess and is reported with the shown score. The next content is
     * requested before the cheer animation and win sound play.
     */
    fun onGuessCorrect() {
        viewModel.reportOutcome(1, binding.scoreText.text.toString())
        viewModel.loadContentForGuessType()
        binding.animationView.setAnimation(R.raw.cheer)
        binding.animationView.playAnimation()
        playSound(R.raw.win, 20)
    }

    /**
     * Outcome 2 marks a wrong guess and follows the same report-and-reload steps; minVolume 40
     * plays louder than the 20 used for a win.
     */
    fun onGuessWrong() {
        viewModel.reportOutcome(2, binding.scoreText.text.toString())
        viewModel.loadContentForGuessType()
        playSound(R.raw.sad_violin, 40)
    }

    fun setActionButtonsVisible(visible: Boolean) {
        binding.firstLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.secondLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Volume is 1 − ln(50 − minVolume) / ln 50, applied to both channels. For 20, ln 30 / ln 50 ≈
     * 0.869 gives about 0.13; for 40, ln 10 / ln 50 ≈ 0.589 gives about 0.41. minVolume 0 is
     * silent and 49 is full volume.
     */
    fun playSound(id: Int, minVolume: Int) {
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
        }
        mediaPlayer = MediaPlayer.create(this, id)
        mediaPlayer?.isLooping = false

        val softenUp = 50.0f
        val volume = (ln((softenUp - minVolume).toDouble()) / ln(softenUp.toDouble())).toFloat()

        mediaPlayer?.setVolume(1 - volume, 1 - volume)

        mediaPlayer?.start()
    }

    /**
     * In team games, a time beyond one round that is not expired loses one round length. With a
     * 60000 ms duration, 75000 shows as 15000. This subtraction happens at most once. The text is
     * posted to the UI thread, so callers may be on any thread.
     */
    fun updateTimer(time: Long) {
        var update = time

        if (viewModel.game.isTeamEnabled() && update > viewModel.durationMillis() && !viewModel.isExpired(update)) {
            update -= viewModel.durationMillis()
        }

        val duration = ServerTime.toTimeParts(update)

        runOnUiThread { viewModel.hostDuration.value = duration.toString() }

    }
}
