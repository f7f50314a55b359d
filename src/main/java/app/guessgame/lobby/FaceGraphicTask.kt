package app.guessgame.lobby

import android.graphics.Bitmap

/**
 * Shows team one's barcode: loading ends and the lobby is told the bitmap with team one's code.
 */
class FaceGraphicTask(private val viewModel: GameViewModel, private val bitmap: Bitmap?) {
    fun execute() {
        viewModel.teamOneLoading = false
        viewModel.state.value = OnTeamOneBarcodeLoaded(bitmap, viewModel.game.teamSettings.teamOne.code)
    }
}
