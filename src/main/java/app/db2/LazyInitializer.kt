package app.db2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.ScreenViewModel
import app.guessgame.lobby.GameViewModel

/**
 * Creates a screen's view model the first time it is read: kind 2 is the sign-in screen's
 * [ScreenViewModel], kind 4 the guess game lobby's [GameViewModel], both kept by [owner].
 */
class LazyInitializer<T>(private val owner: ViewModelStoreOwner, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        2 -> ViewModelProvider(owner).get(ScreenViewModel::class.java) as T
        4 -> ViewModelProvider(owner).get(GameViewModel::class.java) as T
        else -> throw IllegalArgumentException("no view model of kind $kind")
    }
}
