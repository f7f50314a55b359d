/*
 * Holds the GuessingGame that the setup screen reads; it must be assigned before its first read.
 */
package game.guess

import androidx.lifecycle.ViewModel
import app.spy.GuessingGame

class GuessGameViewModel : ViewModel() {

    lateinit var game : GuessingGame
}
