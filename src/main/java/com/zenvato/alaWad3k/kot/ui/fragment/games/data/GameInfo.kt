/*
 * Carries a game's start time, key, turn results and current board through an Android Parcel.
 * writeToParcel writes the start time, then the key, then a result count followed by key/result
 * pairs, and finally the board's own fields. The Parcel constructor reads these back in exactly
 * that order and passes the same parcel on to GameTurnResult and CurrentBoard, so each of them
 * consumes its own part.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GameInfo(
        var startDate: Long = 0L,
        var key: String = "",
        var results: HashMap<String, GameTurnResult> = HashMap(),
        var currentBoard: CurrentBoard = CurrentBoard()
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            HashMap<String, GameTurnResult>().also { hashMap ->
                val size = parcel.readInt()
                // Reads exactly size key/result pairs, so a count of 0 leaves the map empty, and a
                // repeated key keeps the result that was read later.
                for (index in 0 until size)
                    hashMap[parcel.readString()] = GameTurnResult(parcel)
            },
            CurrentBoard(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startDate)
        parcel.writeString(key)
        parcel.writeInt(results.size)
        results.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        currentBoard.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameInfo> {
        override fun createFromParcel(parcel: Parcel): GameInfo {
            return GameInfo(parcel)
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
