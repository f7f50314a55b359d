/*
 * Parcelable record of one game turn, holding its id, team, title, outcome code and image URL.
 * writeToParcel and the parcel constructor handle the five fields in the same order, so a change
 * to one must be made to the other as well.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GameTurnResult(
    var id: String,
    var team: Int = 0,
    var title: String = "",
    var outcome: Int = 0,
    var imageUrl: String
) : Parcelable {

    /**
     * The no-argument form sets every string to empty and both ints to zero.
     */
    constructor() : this("", 0, "", 0, "")

    /**
     * Each readString result is asserted non-null; this holds because writeToParcel only writes
     * the non-null String fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(team)
        parcel.writeString(title)
        parcel.writeInt(outcome)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameTurnResult> {
        override fun createFromParcel(parcel: Parcel): GameTurnResult {
            return GameTurnResult(parcel)
        }

        override fun newArray(size: Int): Array<GameTurnResult?> {
            return arrayOfNulls(size)
        }
    }
}
