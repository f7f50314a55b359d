/*
 * Passes a Firebase value to a LikeCallback as a Long count, tagged with the index given at
 * construction.
 */
package app.data2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.ui.callbacks.LikeCallback

class LongValueListener(private val callback: FavoriteCallback?, private val index: Int) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing node or a null value reports a count of 0, so the callback still hears about
        // it.
        if (!snapshot.exists() || snapshot.value == null || snapshot.getValue(Long::class.java) == null) {
            (this.callback as LikeCallback?)?.onLikeChanged(this.index, 0L);
        } else {
            (this.callback as LikeCallback?)?.onLikeChanged(this@LongValueListener.index, snapshot.getValue(Long::class.java)!!.toLong());
        }
    }

    override fun onCancelled(error: DatabaseError) {

    }

}
