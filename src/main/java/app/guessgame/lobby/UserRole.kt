/*
 * Parcelable enum of lobby roles with integer values 0 to 3. Writing puts only the constant's name
 * into the parcel, and reading is left to ParcelCreator(2).
 */
package app.guessgame.lobby

import android.os.Parcel
import android.os.Parcelable
import app.spy.ParcelCreator

enum class UserRole(val value: Int) : Parcelable {
    initiator(0),
    teamOne(1),
    teamTwo(2),
    viewer(3);

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRole> = ParcelCreator(2)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name is written, not value, so renaming a constant changes what ends up in the
        // parcel.
        out.writeString(this.name)
    }
}
