/*
 * Holds a board's title, subtitle and image as strings and carries them through an Android Parcel.
 * The Parcel constructor reads the three strings in the same order that writeToParcel writes them,
 * so the two must always be changed together.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CurrentBoard(
        var title: String = "",
        var subTitle: String = "",
        var image: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel, and
     * createFromParcel hands the parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<CurrentBoard> {
        override fun createFromParcel(parcel: Parcel): CurrentBoard {
            return CurrentBoard(parcel)
        }

        override fun newArray(size: Int): Array<CurrentBoard?> {
            return arrayOfNulls(size)
        }
    }
}
