/*
 * Event carrying a code string and an optional bitmap that compares by value: two instances are
 * equal only when both bitmap and code match, and the hash mixes the same two fields.
 */
package app.guessgame.lobby

import android.graphics.Bitmap

class BarcodeLoaded(val code: String, val bitmap: Bitmap?) : LobbyEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeLoaded) return false

        if (bitmap != other.bitmap) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        // A null bitmap adds 0 to the hash.
        var result = bitmap?.hashCode() ?: 0
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnTeamTowBarcodeLoaded(bitmap=$bitmap, code=$code)"
    }
}
