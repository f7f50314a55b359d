/*
 * Decides whether logos come from the local cache or from the database, based on a single
 * timestamp value. A zero timestamp hands the cached logos straight to the receiver. Any other
 * value, or no value, starts a one-time read of the logos node through PromoLogoListener, which
 * gets the cache model, the timestamp and the receiver.
 */
package app.data2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import app.firebase.FirebaseHolder
import app.dispatch2.CallbackDispatcher as LogosReceiver

class LogosCacheListener(
    private val logosReceiver: LogosReceiver,
    private val cacheModel: AppCacheModel?
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        val svrTimestamp: Long? = snapshot.getValue(Long::class.java)

        // A missing or non-zero timestamp means the logos have to be fetched again
        if (svrTimestamp == null || svrTimestamp != 0L) {

            // The shared Production/DB reference is created once and then reused by later callers.
            if (FirebaseHolder.dbReference == null) {
                FirebaseHolder.dbReference = FirebaseDatabase.getInstance().reference.child("Production").child("DB")
            }
            // A null cacheModel throws here, and a null timestamp is passed on unchanged.
            FirebaseHolder.dbReference!!.child("logos").addListenerForSingleValueEvent(PromoLogoListener(cacheModel!!, svrTimestamp, logosReceiver))
        } else {
            timber.log.Timber.d("Asdasdasda logos from cache")
            // This path also requires a non-null cacheModel.
            logosReceiver.onLogosLoaded(cacheModel!!.logosList)
        }

    }

    /**
     * A cancelled read does nothing, so the receiver gets no callback.
     */
    override fun onCancelled(error: DatabaseError) {

    }

}
