/*
 * Runs the lobby screen where two teams gather before a guess game starts. onCreate reads the game
 * and the user's role from the arguments into the view model. setupViews binds the layout, starts
 * collecting the view model's event flow through LobbyEventHandler and enters immersive mode. The
 * initiator then creates a new session record, while joiners write their own participant entry,
 * load both team codes and listen for the start. LobbyEventHandler calls updateStartButton as
 * codes and leaders arrive, and the initiator's action button is enabled once both teams are
 * ready.
 */
package app.guessgame.lobby

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.auth.TaskCallbackListener
import app.binding.ButtonRowBinding2
import app.binding.LobbyBinding
import app.data2.FailureHandler
import app.data2.FailureLogger
import app.db2.LazyInitializer
import app.db2.SuccessAction
import app.home.adapters.ParticipantAdapter
import app.search.MultiSearchCallback
import android.view.WindowInsets
import android.view.WindowInsetsController
import app.ui.fragment.BaseBindingFragment
import com.zenvato.alaWad3k.R
import com.facebook.appevents.g_2
import kotlinx.coroutines.launch
import logging.Logger
import text.range.GameSessionStore
import views.ViewUtils

class GuessGameLobbyFragment : BaseBindingFragment() {


    /**
     * Created lazily on first access, and onCreate touches it first.
     */
    val vm: GameViewModel by lazy(LazyInitializer(this, 4))

    lateinit var bi: ButtonRowBinding2

    /**
     * Shows team-one participants who are not leaders; LobbyEventHandler submits its lists.
     */
    val teamOneAdapter: ParticipantAdapter = ParticipantAdapter(2)

    val teamTwoAdapter: ParticipantAdapter = ParticipantAdapter(2)

    override fun getLayoutId() = R.layout.fragment_guess_game_lobby

    override fun getPriority(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "gameArg" throws here, so the fragment can't be created without a game.
        vm.game = requireArguments().getParcelable("gameArg")!!

        // Looks up the role whose value equals the int argument; a missing argument reads as 0,
        // and an id that no role matches falls back to initiator.
        vm.userRole = UserRole.values().find { it.value == requireArguments().getInt("userRoleIdArg", 0) }
                ?: UserRole.initiator
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Shows the system bars again when the view is torn down, undoing the hide done in
        // setupViews.
        setImmersiveMode(false);
    }

    override fun setupViews() {
        bi = getBinding() as ButtonRowBinding2
        // attach this fragment to the layout binding and request a rebind
        val lobbyBinding = bi as LobbyBinding
        lobbyBinding.viewModel = this
        synchronized(lobbyBinding) {
            // Bit 4L is ORed into the dirty flags while holding the binding's lock, so it is set
            // before the change notice and rebind.
            lobbyBinding.dirtyFlags = lobbyBinding.dirtyFlags or 4L
        }
        lobbyBinding.notifyChange()
        lobbyBinding.rebind()

        // This bold typeface is loaded once per view and given to the event handler for rendering
        // team codes.
        val cairoBoldTf = Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))

        // Collection runs in the view's lifecycle scope and stops with it.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.uiState.collect(LobbyEventHandler(this@GuessGameLobbyFragment, cairoBoldTf))
        }

        // This is a placeholder label. LobbyEventHandler replaces it when a team-two leader
        // arrives.
        bi.rightPanel.leader.text = "قائد الفريق : لا يمكن بدا اللعبة بدون قائد للفريق الثاني"

        bi.leftPanel.participantsRv.adapter = teamOneAdapter

        bi.rightPanel.participantsRv.adapter = teamTwoAdapter

        // The action button starts disabled, and only updateStartButton enables it.
        ViewUtils.disable(bi.actionButton)


        //hide the system bars
        setImmersiveMode(true);

        //hide start button
        if (vm.userRole != UserRole.initiator) {
            // Only the initiator sees the action button; every other role has it removed from the
            // layout.
            bi.actionButton.visibility = View.GONE
        }

        // Index 0 copies team one's code, and any other index copies team two's.
        bi.leftPanel.code.setOnClickListener(TeamCodeCopyListener(this, 0))

        bi.rightPanel.code.setOnClickListener(TeamCodeCopyListener(this, 1))

        g_2.p(requireActivity())

        with(vm) {
            if (userRole == UserRole.initiator) {
                val game = this.game
                val callback = GameCreatedHandler(this)
                val gameMap = HashMap<String, Any?>()
                val settings = game.settings
                // The duration, role and team-enabled settings are force-unwrapped, so a game
                // built without them throws here before anything is written.
                val durationInMinutes = settings.durationInMinutes!!
                gameMap["duration"] = durationInMinutes
                gameMap["type"] = settings.guessType.value
                val role = settings.role!!
                gameMap["mode"] = role.value
                gameMap["started"] = false
                gameMap["kinds"] = settings.kinds
                val teamSettingsMap = HashMap<String, Any?>()
                val teamSettings = game.teamSettings
                val teamEnabled = teamSettings.isTeamEnabled!!
                teamSettingsMap["is_teams_enabled"] = teamEnabled
                val teamOneMap = HashMap<String, Any?>()
                val teamTwoMap = HashMap<String, Any?>()
                teamOneMap["name"] = teamSettings.teamOne.name
                teamOneMap["code"] = teamSettings.teamOne.code
                teamTwoMap["name"] = teamSettings.teamTwo.name
                teamTwoMap["code"] = teamSettings.teamTwo.code
                teamSettingsMap["team_one"] = teamOneMap
                teamSettingsMap["team_two"] = teamTwoMap
                // The initiator's own entry is added as team 1 with the flag set to true.
                teamSettingsMap["participants"] = GameSessionStore.buildPlayerEntry(1, true)
                gameMap["team_settings"] = teamSettingsMap
                // push() makes a new child under the sessions reference, and the whole game map is
                // written there in one setValue.
                val gameRef = GameSessionStore.getSessionsRef().push()
                val task = gameRef.setValue(gameMap)
                val onCreated = SuccessAction(3, gameRef, callback)
                // On success, SuccessAction gets the new reference and GameCreatedHandler; on
                // failure, the same handler goes to FailureHandler.
                task.addOnSuccessListener(TaskCallbackListener(onCreated, 2))
                        .addOnFailureListener(FailureHandler(callback))
            } else {
                // Only team roles write a participant entry. Other non-initiator roles skip the
                // write but still load codes and listen.
                if (userRole == UserRole.teamOne || userRole == UserRole.teamTwo) {
                    val sessionId = game.gameInfo.key
                    // A joiner leads only if their own team has no leader yet.
                    val team = if (userRole == UserRole.initiator || userRole == UserRole.teamOne) 1 else 2
                    // For example, a team-two joiner in a game whose only leader is on team 1
                    // matches nobody, so isLeader is true.
                    val isLeader = game.teamSettings.gameParticipants.values.none { it.is_leader && it.team == team }
                    Logger.log("GameX addParticipantToGame:$sessionId isLeader:${isLeader} ${userRole}")
                    // Merges the entry into sessions/<key>/team_settings/participants; a null game
                    // key throws on the !!.
                    val task = GameSessionStore.getSessionsRef()
                            .child(sessionId!!)
                            .child("team_settings")
                            .child("participants")
                            .updateChildren(GameSessionStore.buildPlayerEntry(team, isLeader))
                    task.addOnSuccessListener(TaskCallbackListener<Void?>({ }, 1))
                            .addOnFailureListener(FailureLogger())
                }
                loadTeamOneBarcode()
                loadTeamTwoBarcode()
                GameSessionStore.saveParticipants(this.game.gameInfo.key, MultiSearchCallback(this, 0))
                listenForSessionStart()
            }
        }

    }

    /**
     * Only bar visibility follows enable. The layout flags below API 30 and the decor-fitting
     * change on API 30+ are applied on both calls and never reverted.
     */
    fun setImmersiveMode(enable: Boolean) {
        val window = requireActivity().window
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        val decorView = requireActivity().window.decorView
        val controller: WindowInsetsController?
        if (sdk < 30) {
            // walk up the context chain to the hosting activity's window
            var context: Context? = decorView.context
            // Unwraps ContextWrappers until an Activity is reached or the chain ends. If no
            // Activity is found, the bars are left alone.
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            val activityWindow = (context as? Activity)?.window
            // Before API 30 the bars are hidden through the decor view's system UI flags.
            val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            if (activityWindow != null) decorView.systemUiVisibility = if (enable) decorView.systemUiVisibility or flags else decorView.systemUiVisibility and flags.inv()
            controller = null
        } else {
            controller = decorView.windowInsetsController
        }
        if (controller == null) {
            return
        }
        val impl = controller
        // Hidden bars can be revealed briefly by a swipe.
        impl.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (enable) {
            impl.hide(WindowInsets.Type.systemBars())
        } else {
            impl.show(WindowInsets.Type.systemBars())
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun updateStartButton(fragment: GuessGameLobbyFragment) {
            // Both loading flags must be true and exactly two participants must be leaders. For
            // example, with one leader per team the button is enabled, but with a single leader it
            // stays disabled. Nothing here disables it again.
            if (fragment.vm.teamOneLoading && fragment.vm.teamTwoLoading) {
                g_2.h(fragment.requireActivity())
                val leaders = fragment.vm.game.teamSettings.gameParticipants.values.filter { it.is_leader }
                if (leaders.size == 2) {
                    fragment.bi.actionButton.isEnabled = true
                }
            }
        }

    }

}
