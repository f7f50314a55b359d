/*
 * Holds the state of one guessing-game round: the game model, the forehead and gesture flags
 * written by GameSensorListener, and an events StateFlow that screens read. Content loads on an IO
 * scope according to the guess type and is published as OnCurrentBoardChanged. Leaders of team
 * games also write the board to the realtime database session. Outcomes go either to that
 * session's results list or to the local results map. game and userRole are lateinit, so they must
 * be assigned before any method that reads them; the timing helpers derive the remaining time from
 * the start date and the server time.
 */
package app.games.forehead

import com.google.firebase.database.FirebaseDatabase

import app.account.UserAccount.getCurrentUser
import android.app.Activity
import android.content.Context
import android.hardware.SensorManager
import androidx.lifecycle.ViewModel
import cards.randActorLoader
import cards.randFasLoader
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.CurrentBoard
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTurnResult
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GuessTag
import app.spy.GuessingGame
import com.bumptech.glide.load.model.GlideUrl
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.guessgame.lobby.UserRole
import app.firebase.FirebaseHolder
import app.servertime.ServerTime

/**
 * Gesture codes stored in gestureState and carried by GestureEvent.
 */
const val NODE_DOWN = 2

const val NODE_UP = 4
const val STRAIGHT = 3
const val GESTURE_NONE = 1
/**
 * Forehead states for foreheadState; they are separate from the gesture codes even where the
 * numbers match.
 */
const val ON_FACE_NOT_GUESSED = 1
const val ON_FACE_SKIPPING = 2
const val OFF_FACE_GUESSED = 3

class GameViewModel : ViewModel() {
    var startTime: Long = 0
    var isLoading = false
    lateinit var userRole: UserRole
    internal lateinit var game: GuessingGame
    var gameInitiated = false
    var onForehead = false
    var isPaused = false
    var isSubmitted = false
    val seenIds = HashSet<Long>()
    var profileUrl = ""
    var foreheadState = ON_FACE_NOT_GUESSED
    var gestureState = GESTURE_NONE
    /**
     * Maps each DatabaseReference to the listener registered on it, so that unregisterSensors can
     * detach them.
     */
    val listeners = HashMap<Any, Any>()
    /**
     * A StateFlow keeps only the latest value and drops an update equal to the current one, so the
     * same data-class event set twice in a row reaches collectors once.
     */
    val events = MutableStateFlow<GameEvent>(EmptyState)
    /**
     * The same flow object as events, not a copy.
     */
    val sharedEvents = events
    val sensorListener = GameSensorListener(this)
    /** The current board's title, for the playground's name label (sent along with each outcome). */
    val score = events.filterIsInstance<OnCurrentBoardChanged>().map { it.currentBoard.title }
    /** The turn time left as the playground's timer last wrote it. */
    val hostDuration = MutableLiveData<String>()
    /**
     * SupervisorJob keeps one failed load from cancelling other loads in the scope.
     */
    private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCleared() {
        loadScope.cancel()
        super.onCleared()
    }

    /**
     * Zero counts as expired, as do negative times.
     */
    fun isExpired(time: Long): Boolean {
        return time <= 0
    }

    fun loadContentForGuessType() {
        when (getGame().gameSettings.guessType) {
            GuessTag.FAS -> {
                val kinds = getGame().gameSettings.kinds
                val onLoaded: (CurrentBoard, GlideUrl) -> Unit = { board, glideUrl -> publishBoard(board, glideUrl) }
                // The load scope is cancelled when this ViewModel is cleared.
                loadScope.launch {
                    randFasLoader(shownItems = kinds, callback = onLoaded)
                }
            }

            GuessTag.Actors -> {
                val kinds = getGame().gameSettings.kinds
                val onLoaded: (CurrentBoard, GlideUrl) -> Unit = { board, glideUrl -> publishBoard(board, glideUrl) }
                loadScope.launch {
                    randActorLoader(kinds, onLoaded)
                }
            }
        }
    }

    /**
     * Publish the new board to all fragments interested and, for a team leader, to the game session
     */
    fun publishBoard(board: CurrentBoard, glideUrl: GlideUrl) {

        val event = OnCurrentBoardChanged(board, glideUrl)
        events.value = event
        // The board is shared only when this user is a leader and team mode is on; otherwise only
        // local observers see it.
        if (isLeader() && getGame().isTeamEnabled()) {
            val gameKey = getGame().gameInfo.key
            val hashMap = HashMap<String, Any?>()
            hashMap["image"] = board.image
            hashMap["subTitle"] = board.subTitle
            hashMap["title"] = board.title
            // The root reference is created lazily and kept in FirebaseHolder for later writes.
            if (FirebaseHolder.database == null) {
                FirebaseHolder.database = FirebaseDatabase.getInstance().getReference("Production")
            }
            FirebaseHolder.database!!
                .child("games").child("sessions")
                .child(gameKey).child("currentBoard")
                .setValue(hashMap)
        }
    }

    fun unregisterSensors(activity: Activity) {
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(sensorListener)
        // Every key must be a DatabaseReference or the cast throws; listeners of other types are skipped but
        // still cleared.
        listeners.forEach {
            val reference = it.key as DatabaseReference
            when (val listener = it.value) {
                // drops the listener's registration from the reference's repo
                is ChildEventListener -> reference.removeEventListener(listener)
                is ValueEventListener -> reference.removeEventListener(listener)
                else -> Unit
            }
        }
        listeners.clear()
    }

    /**
     * A missing duration gives 0 ms; 2 minutes gives 2 * 60 * 1000 = 120000.
     */
    fun durationMillis(): Int {
        val durationInMinutes = getGame().gameSettings.durationInMinutes ?: 0
        return durationInMinutes * 60 * 1000
    }

    fun adjustStartDate(delta: Long) {
        // The initiator restarts the clock at the current server time, while other roles shift the
        // stored start by delta.
        if (userRole == UserRole.initiator) {

            getGame().gameInfo.startDate = ServerTime.serverTimeMillis
        } else {
            getGame().gameInfo.run {
                startDate += delta
            }
        }
    }

    fun getGame() = game

    /**
     * The first participant entry matching the current user decides; a user who isn't listed is
     * not a leader.
     */
    fun isLeader(): Boolean {
        for (participant in getGame().teamSettings.gameParticipants) {
            if (participant.key == getCurrentUser().id) {
                return participant.value.is_leader
            }
        }
        return false
    }

    /**
     * Non-team games return an empty string, and a viewer in a team game throws.
     */
    fun getShareCode(): String {
        if (getGame().isTeamEnabled()) {
            when (userRole) {
                UserRole.teamOne,
                UserRole.initiator -> {
                    return getGame().teamSettings.teamOne.code
                }
                UserRole.teamTwo -> {
                    return getGame().teamSettings.teamTwo.code
                }
                UserRole.viewer -> {
                    throw Exception("you cant be a viewer in a team env")
                }
            }
        }
        return ""
    }

    /**
     * Team games allot twice the duration; for 2 minutes that is 240000 ms. With a start of
     * 1000000 and a server time of 1100000, 140000 ms remain, which gives 140 s. Integer division
     * truncates, and the result turns negative once time is up.
     */
    fun remainingSeconds(): Long {
        val allottedTime = durationMillis().let {
            if (getGame().isTeamEnabled()) it * 2
            else it
        }
        val runteTime =
            getGame().gameInfo.startDate + allottedTime - ServerTime.serverTimeMillis
        return runteTime / 1000
    }

    fun isOnTeam(team: Int): Boolean {
        for (participant in getGame().teamSettings.gameParticipants) {
            if (participant.key == getCurrentUser().id) {
                return participant.value.team == team
            }
        }
        return false
    }

    fun reportOutcome(outCome: Int, currentGuessTitle: String) {
        if (getGame().isTeamEnabled()) {
            val gameKey = getGame().gameInfo.key
            val profileUrl = this.profileUrl
            // Within this branch team mode is on, so a member of team 1 is stored as 2 and anyone
            // else as 1.
            val teamAttribute = getGame().isTeamEnabled().let {
                if (it) {
                    if (isOnTeam(1)) 2
                    else 1
                } else 0
            }
            val hashMap = HashMap<Any, Any>()
            hashMap["team"] = teamAttribute
            // outCome counts from 1, the stored value from 0
            hashMap["outcome"] = outCome - 1
            hashMap["title"] = currentGuessTitle
            hashMap["imageUrl"] = profileUrl
            if (FirebaseHolder.database == null) {
                FirebaseHolder.database = FirebaseDatabase.getInstance().getReference("Production")
            }
            FirebaseHolder.database!!.child("games")
                .child("sessions").child(gameKey)
                .child("results")
                .push()
                .setValue(hashMap)
        } else {
            // Local results are keyed by title, so a repeated title replaces the earlier entry.
            val results = getGame().gameInfo.results
            val turnResult = GameTurnResult(currentGuessTitle, 0, currentGuessTitle, outCome - 1, profileUrl)
            results[currentGuessTitle] = turnResult
        }
    }
}
