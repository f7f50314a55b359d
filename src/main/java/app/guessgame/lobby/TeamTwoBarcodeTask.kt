package app.guessgame.lobby

import android.graphics.Bitmap

/**
 * Shows team two's barcode: loading ends and the lobby is told team two's code with the bitmap.
 */
class TeamTwoBarcodeTask(private val viewModel: GameViewModel, private val bitmap: Bitmap?) {
    fun execute() {
        viewModel.teamTwoLoading = false
        viewModel.state.value = BarcodeLoaded(viewModel.game.teamSettings.teamTwo.code, bitmap)
    }
}
