/*
 * Changes a Realtime Database counter by one, up or down, inside a Firebase transaction, and keeps
 * the new value in the shared `count` holder. Firebase may run `doTransaction` several times
 * against fresh data, so `count` is overwritten on each attempt. `onComplete` hands the last
 * written value to the callback only when the transaction committed without error.
 */
package app.account

import kotlin.jvm.internal.Ref

import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.data2.FavoriteCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class CounterTransaction(val increment: Boolean,
                         val count: Ref.ObjectRef<Any?>,
                         val callback: FavoriteCallback?,
                         val refModel : RefModel
) : Transaction.Handler {

    /**
     * A missing node becomes 1 on increment and stays absent on decrement. Otherwise the stored
     * value moves by one, and a decrement stops at zero. For example, stored 5 with increment
     * writes 6; stored 0 with decrement writes nothing and still succeeds.
     */
    override fun doTransaction(mutableData: MutableData): Transaction.Result {
        if (mutableData.value == null) {
            if (increment) {
                count.element = 1L
                mutableData.value = 1L
            }
            return Transaction.success(mutableData)
        }

        // Firebase returns whole numbers as Long, so the cast expects a numeric node.
        var c = (mutableData.value as Long).toInt()
        if (increment) {
            count.element = (++c).toLong()
            mutableData.value = count.element
        } else {
            // never go below zero
            if (c == 0) {
                return Transaction.success(mutableData)
            }

            count.element = (--c).toLong()
            mutableData.value = count.element
        }
        return Transaction.success(mutableData)
    }

    /**
     * `count` must hold a Long here, as set by the last `doTransaction` run.
     */
    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
        if (error == null && committed) {
            callback?.onLikeChanged(refModel.id, count.element as Long)
        }
    }
}
