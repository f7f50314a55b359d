/*
 * Waits 500 ms, then reruns the team-one loader, which checks the code again.
 */
package app.guessgame.lobby

import kotlinx.coroutines.delay

class TeamOneDelayTask(private val viewModel: GameViewModel) {

    suspend fun execute(){
        delay(500)
        viewModel.loadTeamOneBarcode()
    }
}
