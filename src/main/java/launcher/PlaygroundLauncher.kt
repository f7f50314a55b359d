package launcher

import android.app.Activity
import android.content.Intent
import app.guessgame.lobby.UserRole
import app.spy.GuessingGame
import com.zenvato.alaWad3k.kot.ui.fragment.games.playground.GuessGamePlaygroundActivity

/** Opens the guess game's playground with the game and this user's role, as the playground reads them. */
object PlaygroundLauncher {

    @JvmStatic
    fun start(activity: Activity?, game: GuessingGame, role: UserRole) {
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, GuessGamePlaygroundActivity::class.java)
        intent.putExtra("gameArg", game)
        intent.putExtra("userRoleIdArg", role.value)
        activity.startActivity(intent)
    }
}
