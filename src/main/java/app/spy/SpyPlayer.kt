package app.spy

import android.os.Parcel
import android.os.Parcelable

/**
 * A player of the spy game: name and avatar url, and the round's state (spy or not, flagged,
 * card shown, votes). The url is unique in a player list, so it also gives the player's id.
 */
class SpyPlayer(var name: String = "", var url: String = "") : Parcelable {
    var isSpy: Boolean = false
    var flagged: Boolean = false
    var visible: Boolean = false
    var votes: Int = 0

    val playerId: Int
        get() = url.hashCode()

    val id: Int
        get() = playerId

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "") {
        isSpy = parcel.readInt() != 0
        flagged = parcel.readInt() != 0
        visible = parcel.readInt() != 0
        votes = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeInt(if (isSpy) 1 else 0)
        parcel.writeInt(if (flagged) 1 else 0)
        parcel.writeInt(if (visible) 1 else 0)
        parcel.writeInt(votes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpyPlayer> {
        override fun createFromParcel(parcel: Parcel): SpyPlayer = SpyPlayer(parcel)
        override fun newArray(size: Int): Array<SpyPlayer?> = arrayOfNulls(size)
    }
}
