/*
 * Waits 500 ms, then reruns the team-two loader, which checks the code again.
 */
package app.guessgame.lobby

import kotlinx.coroutines.delay

class TeamTwoDelayTask(private val viewModel: GameViewModel) {

    suspend fun execute() {
        delay(500)
        viewModel.loadTeamTwoBarcode()

    }

}
