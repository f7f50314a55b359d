/*
 * Describes a game's setup and carries it through an Android Parcel. Enum values travel as their
 * name strings and are restored with valueOf, nullable values travel as an int flag followed by
 * the value, and the kinds list travels as a count followed by its ints. The Parcel constructor
 * must read the fields in the same order that writeToParcel writes them.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.spy.GameRole
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GuessTag

@Keep
data class GameSettings(
        var name: String,
        var guessType: GuessTag,
        var role: GameRole? = null,
        var durationInMinutes: Int? = null,
        var kinds: List<Int> = ArrayList()
) : Parcelable {
    /**
     * For role and duration the flag is read first, and the value is read only when the flag is
     * nonzero, so a null consumes just one int. valueOf throws if a stored name matches no
     * constant.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            GuessTag.valueOf(parcel.readString()!!),
            parcel.readInt().takeIf { it != 0 }?.let { GameRole.valueOf(parcel.readString()!!) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            ArrayList<Int>().also { list ->
                val size = parcel.readInt()
                for (index in 0 until size) {
                    list.add(parcel.readInt())
                }
            }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(guessType.name)
        // Nullable values are written as a presence flag followed by the value
        role?.also {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        durationInMinutes?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(kinds.size)
        kinds.forEach { parcel.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<GameSettings> {
        override fun createFromParcel(parcel: Parcel): GameSettings {
            return GameSettings(parcel)
        }

        override fun newArray(size: Int): Array<GameSettings?> {
            return arrayOfNulls(size)
        }
    }
}
