/*
 * Carries two Int ids and a new flag, made Parcelable by writing them as three ints and reading
 * them back in that order.
 */
package com.zenvato.alaWad3k.kot.model.other

import android.os.Parcel
import android.os.Parcelable

data class StringDrawRes(var string:Int,var drawableRes:Int,var isNew:Boolean = false):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeInt(string)
        writeInt(drawableRes)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        writeInt((if (isNew) 1 else 0))
    }

    class Creator : Parcelable.Creator<StringDrawRes> {
        /**
         * Reads must match writeToParcel's order: string, drawableRes, then isNew.
         */
        override fun createFromParcel(source: Parcel): StringDrawRes = StringDrawRes(
            source.readInt(),
            source.readInt(),
            source.readInt() != 0
        )
        override fun newArray(size: Int): Array<StringDrawRes?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringDrawRes> = Creator()
    }
}
