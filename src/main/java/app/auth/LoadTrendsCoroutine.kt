/*
 * Loads the trends list for the main screen. It reads the locally stored trends from UserDb. When
 * k_2.h(appContext) is true, it makes a single Firebase query on Production/DB/trend for keys
 * after the last stored key and passes the result, with a Snapshot of the local state, to
 * TrendsListener. Otherwise it reverses the local list, stores it in FirebaseHolder.trends and
 * posts an onTrendsLoaded event carrying that list.
 */
package app.auth

import android.content.Context
import app.data2.TrendsListener
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.facebook.internal.k_2
import com.google.firebase.database.FirebaseDatabase
import app.firebase.FirebaseHolder
import org.greenrobot.eventbus.EventBus

class LoadTrendsCoroutine(
    private val appContext: Context,
    private val repository: Any?,
    private val userViewModel: UserIdentityViewModel
) {

    fun load() {
        // Start the timer
        val nanoTime = System.nanoTime()
        val trends = UserDb.getInstance().trends
        if (k_2.h(appContext)) {
            // The last stored key, parsed as an Int (0 for an empty list), gives the next key to
            // fetch; for example, a last key of "41" starts the query at "42". A non-numeric key
            // makes toInt throw NumberFormatException.
            val tail = if (trends.isEmpty()) 0 else trends[trends.size - 1].key.toInt()

            val firstKey = tail + 1

            val snapshot = Snapshot(
                userViewModel,
                trends,
                repository,
                nanoTime
            )
            val nanoTagTrend = System.nanoTime()
            // The shared reference is built once and reused by later loads.
            if (FirebaseHolder.dbReference == null) {
                FirebaseHolder.dbReference =
                    FirebaseDatabase.getInstance().reference.child("Production").child("DB")
            }
            val dbReference = FirebaseHolder.dbReference!!
            dbReference.child(
                "trend"
            ).orderByKey().startAt(
                firstKey.toString()
            ).addListenerForSingleValueEvent(TrendsListener(nanoTagTrend, snapshot))
        } else {

            // reverse() reorders this list object in place, so the holder and the event both
            // receive the reversed order.
            trends.reverse()

            FirebaseHolder.trends =
                trends

            val messageEvent = MessageEvent(GlobalEvents.onTrendsLoaded)
            messageEvent.attachment = trends
            EventBus.getDefault().post(messageEvent)
            app.internal.k_2.l("EndTrend", nanoTime)

        }

    }
}
