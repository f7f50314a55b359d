/*
 * Holds the finished game for GameResultFragment, which sets it in onCreate.
 */
package app.gameresult

import androidx.lifecycle.ViewModel
import app.spy.GuessingGame

class GameResultViewModel : ViewModel() {
    lateinit var game: GuessingGame
}
