/*
 * A string resource and a drawable resource, with a "new" flag, passed between Android components
 * as a Parcelable.
 */
package com.zenvato.alaWad3k.kot.model

import android.os.Parcel
import android.os.Parcelable

data class StringDrawRes(var string: Int, var drawableRes: Int, var isNew: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes string, drawableRes, then isNew as 1 or 0. createFromParcel must read them in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(string)
        dest.writeInt(drawableRes)
        dest.writeInt(if (isNew) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StringDrawRes> = object : Parcelable.Creator<StringDrawRes> {
            override fun createFromParcel(source: Parcel): StringDrawRes {
                // Argument order follows the write order; any nonzero int is read as true.
                return StringDrawRes(source.readInt(), source.readInt(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<StringDrawRes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
