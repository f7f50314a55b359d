/*
 * Event carrying team one's code and its optional image.
 */
package app.guessgame.lobby

import android.graphics.Bitmap

data class OnTeamOneBarcodeLoaded(val bitmap: Bitmap?, val code: String) : LobbyEvent()
