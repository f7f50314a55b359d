package app.spy

import android.os.Parcel
import android.os.Parcelable

/**
 * A spy game round: the players, the round length, the word category and the drawn word
 * ([label]), and whether sounds play.
 */
class SpyGame(
    var participants: ArrayList<SpyPlayer>,
    var durationInMinutes: Int,
    var category: SpyCategory,
    @JvmField var isSoundOn: Boolean
) : Parcelable {
    var label: String = ""

    /** The questions the round's question buttons page through: the chosen kind's. */
    val levelTexts: ArrayList<String>
        get() = category.questions

    /** The round's settings (held by the game itself). */
    val settings: SpyGame
        get() = this

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SpyPlayer.CREATOR) ?: arrayListOf(),
        parcel.readInt(),
        SpyCategory.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
        label = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(participants)
        parcel.writeInt(durationInMinutes)
        category.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSoundOn) 1 else 0)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpyGame> {
        override fun createFromParcel(parcel: Parcel): SpyGame = SpyGame(parcel)
        override fun newArray(size: Int): Array<SpyGame?> = arrayOfNulls(size)
    }
}
