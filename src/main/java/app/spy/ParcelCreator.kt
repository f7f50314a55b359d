/*
 * Reads game enums from a Parcel for the given kind; any kind but 2 throws
 * IllegalArgumentException.
 */
package app.spy

import android.os.Parcel
import android.os.Parcelable
import app.guessgame.lobby.UserRole

/** Parcel creator of the game enums; [kind] 2 reads a UserRole (stored by name). */
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // The !! throws on a null string, and valueOf throws on an unknown name.
        2 -> UserRole.valueOf(parcel.readString()!!) as T
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        2 -> arrayOfNulls<UserRole>(size) as Array<T?>
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }
}
