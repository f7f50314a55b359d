/*
 * Transaction handler for a timestamp in milliseconds; it reads the clock from ServerTime rather
 * than the device, and the completion callback discards the outcome.
 */
package app.account

import app.servertime.ServerTime
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

// Extends the stored time by one week, counting from the later of the stored value and the server time
class OneWeekRetryPolicy : Transaction.Handler {
    /**
     * 604800000 = 7 × 24 × 60 × 60 × 1000 milliseconds.
     */
    private val durationMs = 604800000L
    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {}
    override fun doTransaction(retry: MutableData): Transaction.Result? {
        val o = retry.value
        if (o == null) {
            retry.value = ServerTime.serverTimeMillis + durationMs
        } else {
            val version = retry.value
            val tt = version as Long
            val now = ServerTime.serverTimeMillis
            // Example: with one week left the result lies two weeks ahead; an already passed value
            // restarts from now, so lapsed time is not credited.
            if (tt > now) {
                retry.value = tt + durationMs
            } else {
                retry.value = now + durationMs
            }
        }
        return Transaction.success(retry)
    }
}
