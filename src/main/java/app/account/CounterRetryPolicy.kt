/*
 * Supplies a Firebase Realtime Database transaction handler that raises a numeric node by one and
 * exposes the written value through a shared holder, so the caller can read it afterwards; the
 * completion callback does nothing.
 */
package app.account

import kotlin.jvm.internal.Ref

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

// Increments the stored counter and mirrors the new value into counter
class CounterRetryPolicy(private val counter: Ref.ObjectRef<Any?>) : Transaction.Handler {
    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {}
    /**
     * Firebase can rerun this with fresh data when another client writes first, so counter ends up
     * holding the value from the last attempt.
     */
    override fun doTransaction(retry: MutableData): Transaction.Result? {
        val o = retry.value
        // An absent node starts the count at 1.
        if (o == null) {
            counter.element = 1L
            retry.value = counter.element
            return Transaction.success(retry)
        }
        val version = retry.value as Long
        counter.element = (version.toInt() + 1).toLong()
        retry.value = counter.element
        return Transaction.success(retry)
    }
}
