/*
 * Lobby view model that keeps the current lobby event in a state flow, builds short share links,
 * schedules loading of each team's code image and watches a database node for the session start.
 * Each team loader either turns the team link into a bitmap and passes it to a task on the main
 * dispatcher, or, while the team code is empty, hands off to a delay task that calls the same
 * loader again. userRole and game are lateinit, so they must be assigned before any loader or
 * listenForSessionStart runs. At most one session-start listener is held; it is removed before a
 * new one is attached and in onCleared.
 */
package app.guessgame.lobby

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.FirebaseHolder
import app.data2.SnapshotDispatchListener
import app.dispatch2.CallbackDispatcher
import app.internal.w_2
import app.spy.GuessingGame
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import com.zenvato.alaWad3k.AppController
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GameViewModel : ViewModel() {
    val state = MutableStateFlow<LobbyEvent>(State.Initialise)
    /**
     * uiState is the same object as state, not a read-only copy, so a write through either name is
     * seen through both.
     */
    val uiState = state
    lateinit var userRole: UserRole
    lateinit var game: GuessingGame
    var teamOneLoading = false
    var teamTwoLoading = false
    /**
     * The reference and the listener are kept as a pair so the listener can be detached from the
     * exact reference it was added to.
     */
    private var sessionStartRef: DatabaseReference? = null
    private var sessionStartListener: ValueEventListener? = null
    companion object {
        /**
         * Builds a public Branch object for the game key and requests a short URL asynchronously;
         * the result reaches onFinishLink through a CallbackDispatcher rather than being returned.
         */
        fun shareGame(key: String, onFinishLink: ShareLinkListener) {
            // The alias alphabet has 36 characters: 26 uppercase letters and 10 digits.
            val TY_CODE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            val link = "https://www.games-host.example/games/$key"
            val buo = BranchUniversalObject().apply {
               setCanonicalIdentifier("games/$key")
                setCanonicalUrl(link)
                setTitle("")
                setContentDescription("")
                setContentImageUrl("")
                setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            }
            buo.generateShortUrl(
                AppController.context,
                LinkProperties().apply {
                    setFeature("in_app")
                    setChannel("android")
                    setCampaign("guess_game")
                    addControlParameter("\$desktop_url", "https://www.facebook.com/examplepage")
                    // five random characters for the link alias
                    val chars = TY_CODE.toCharArray()
                    var alias = ""
                    // There are five draws, each uniform over 36 characters, so 36^5 = 60,466,176
                    // aliases are possible.
                    for (i in 1..5) {
                        alias += chars[Random().nextInt(chars.size)]
                    }
                    setAlias(alias)
                },
                CallbackDispatcher(onFinishLink, 6)
            )
        }
    }


    fun loadTeamOneBarcode() {
        if (game.teamSettings.teamOne.code.length > 0) {
            val url = game.teamSettings.teamOne.createLink()
            // The bitmap is built on whichever thread calls this method, before the coroutine is
            // launched.
            val bitmap = w_2.c(url)
            this.teamOneLoading = true
            viewModelScope.launch(Dispatchers.Main) {
                FaceGraphicTask(this@GameViewModel, bitmap).execute()
            }
        } else {
            // Example: with an empty code, the task waits 500 ms on the IO dispatcher and then
            // calls this method again, which repeats the check. This repeats every 500 ms until a
            // code appears or viewModelScope is cancelled. A bitmap built after a retry is made on
            // an IO thread.
            viewModelScope.launch(Dispatchers.IO) {
                TeamOneDelayTask(this@GameViewModel).execute()
            }
        }
    }
    /**
     * Mirrors loadTeamOneBarcode for team two, using TeamTwoBarcodeTask and TeamTwoDelayTask.
     */
    fun loadTeamTwoBarcode() {
        if (game.teamSettings.teamTwo.code.length > 0) {
            val url = game.teamSettings.teamTwo.createLink()
            val bitmap = w_2.c(url)
            this.teamTwoLoading = true
            viewModelScope.launch(Dispatchers.Main) {
                TeamTwoBarcodeTask(this@GameViewModel, bitmap).execute()
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                TeamTwoDelayTask(this@GameViewModel).execute()
            }
        }
    }
    fun listenForSessionStart() {

        val key = game.gameInfo.key
        val callback = SessionStartCallback(this)
        // the shared root reference is created on first use
        if (FirebaseHolder.reference == null) {
            FirebaseHolder.reference = FirebaseDatabase.getInstance().getReference("Production")
        }
        val reference = FirebaseHolder.reference!!
        // Watches Production/games/sessions/<key>/start_date.
        val startRef = reference.child("games").child("sessions").child(key).child("start_date")
        // Detaching the earlier listener first keeps repeated calls from stacking listeners on old
        // references.
        sessionStartListener?.let { sessionStartRef?.removeEventListener(it) }
        sessionStartRef = startRef
        // addValueEventListener returns the listener it was given, and it is stored so it can be
        // removed later; snapshots reach SessionStartCallback through SnapshotDispatchListener.
        sessionStartListener = startRef.addValueEventListener(SnapshotDispatchListener(callback, 8))
    }

    override fun onCleared() {
        // Detaches the database listener when the view model is cleared.
        sessionStartListener?.let { sessionStartRef?.removeEventListener(it) }
        sessionStartListener = null
        sessionStartRef = null
        super.onCleared()
    }
}
