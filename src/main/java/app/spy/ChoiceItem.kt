/*
 * Holds a selectable game kind and round-trips it through a Parcel, writing id, name and the
 * chosen flag in that order.
 */
package app.spy

import android.os.Parcel
import android.os.Parcelable

/** One kind the guess game can draw from, and whether the players chose it. */
class ChoiceItem(var choiceName: String, var id: Int, var chosen: Boolean) : Parcelable {

    /**
     * isChosen reads and writes the same chosen field; JvmName keeps the Java setter named
     * setIsChosen.
     */
    @set:JvmName("setIsChosen")
    var isChosen: Boolean
        get() = chosen
        set(value) {
            chosen = value
        }

    constructor(parcel: Parcel) : this("", 0, false) {
        id = parcel.readInt()
        choiceName = parcel.readString() ?: ""
        // Fields are read in the order they were written, and chosen is stored as 1 or 0.
        chosen = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(choiceName)
        parcel.writeInt(if (chosen) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChoiceItem> {
        override fun createFromParcel(parcel: Parcel): ChoiceItem = ChoiceItem(parcel)
        override fun newArray(size: Int): Array<ChoiceItem?> = arrayOfNulls(size)
    }
}
