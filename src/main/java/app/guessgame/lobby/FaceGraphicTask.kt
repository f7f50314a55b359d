package app.guessgame.lobby

import android.graphics.Bitmap

/**
 * Shows team one's barcode (its code is made, so teamOneLoading stays true for the start button)
 * and tells the lobby the bitmap with team one's code.
 */
class FaceGraphicTask(private val viewModel: GameViewModel, private val bitmap: Bitmap?) {
    fun execute() {
        viewModel.state.value = OnTeamOneBarcodeLoaded(bitmap, viewModel.game.teamSettings.teamOne.code)
    }
}
