/*
 * Parcelable player in a game, holding an id, team number, display name, profile URL and leader
 * flag. The fields go into and out of the parcel in one fixed order, and the flag travels as an
 * int.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Participant(
    var id: String = "",
    var team: Int = 0,
    var name: String = "",
    var profile_url: String = "",
    @JvmField var is_leader: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(team)
        parcel.writeString(name)
        parcel.writeString(profile_url)
        // The flag is written as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (is_leader) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Participant> {
        override fun createFromParcel(parcel: Parcel): Participant {
            return Participant(parcel)
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }
}
