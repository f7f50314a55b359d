package app.spy

import android.os.Parcel
import android.os.Parcelable

/**
 * A word category of the spy game: its words, and the words whose names are hidden. [enabled]
 * marks a category the players chose.
 */
class SpyCategory(
    var id: Int,
    var name: String,
    var enabled: Boolean,
    var hideWordNames: ArrayList<String> = arrayListOf(),
    var words: ArrayList<String> = arrayListOf(),
    var questions: ArrayList<String> = arrayListOf()
) : Parcelable {

    /** The name shown on the category's row. */
    val categoryName: String
        get() = name

    @set:JvmName("setIsEnabled")
    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /** The words a round draws from. */
    val items: ArrayList<String>
        get() = words

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.createStringArrayList() ?: arrayListOf(),
        parcel.createStringArrayList() ?: arrayListOf(),
        parcel.createStringArrayList() ?: arrayListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeStringList(hideWordNames)
        parcel.writeStringList(words)
        parcel.writeStringList(questions)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpyCategory> {
        override fun createFromParcel(parcel: Parcel): SpyCategory = SpyCategory(parcel)
        override fun newArray(size: Int): Array<SpyCategory?> = arrayOfNulls(size)
    }
}
