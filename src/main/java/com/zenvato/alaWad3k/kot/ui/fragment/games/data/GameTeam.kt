/*
 * Names a team and its code, writes both strings to a Parcel in order and reads them back in that
 * order, and builds a share link from the code.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GameTeam(
        var name: String = "",
        var code: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Inserts code into the fixed link base exactly as it is, so an empty code yields the base
     * ending in a slash.
     */
    fun createLink() = "https://share-link.example/$code"

    companion object CREATOR : Parcelable.Creator<GameTeam> {
        override fun createFromParcel(parcel: Parcel): GameTeam {
            return GameTeam(parcel)
        }

        override fun newArray(size: Int): Array<GameTeam?> {
            return arrayOfNulls(size)
        }
    }
}
