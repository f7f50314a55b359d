package app.guessgame.lobby

import android.graphics.Bitmap

/**
 * Shows team two's barcode (its code is made, so teamTwoLoading stays true for the start button)
 * and tells the lobby team two's code with the bitmap.
 */
class TeamTwoBarcodeTask(private val viewModel: GameViewModel, private val bitmap: Bitmap?) {
    fun execute() {
        viewModel.state.value = BarcodeLoaded(viewModel.game.teamSettings.teamTwo.code, bitmap)
    }
}
