package cf

import app.db2.DispatchRunnable
import app.guessgame.lobby.UserRole
import app.internal.k_2
import kotlin.jvm.internal.Ref

/**
 * Opens a guess game by its session id (from a game link or a join code) over the activity on
 * screen: DispatchRunnable kind 1 follows games/sessions/<id> and shows the lobby, or the
 * playground once the game has started. A join code's value is "<id>game_sep<role>" (teamone,
 * teamtwo or viewer, as GameSessionStore.writeTeamCode writes it); a bare id comes in as a viewer.
 */
object ValueHandler {

    @JvmStatic
    fun handle(gameId: String) {
        val activity = k_2.n(null) ?: return
        val parts = gameId.split("game_sep")
        val userRole = Ref.ObjectRef<UserRole>()
        userRole.element = when (parts.getOrNull(1)) {
            "teamone" -> UserRole.teamOne
            "teamtwo" -> UserRole.teamTwo
            else -> UserRole.viewer
        }
        activity.runOnUiThread(DispatchRunnable(activity, parts[0], userRole, 1))
    }
}
