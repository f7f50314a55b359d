/*
 * Turns a snapshot of trend entries into Trend objects and publishes them. With entries present,
 * it merges them into the first cached AppCacheModel (or a new one), saves it, reverses the list
 * and stores it in FirebaseHolder.trends. Otherwise it falls back to trendsHolder.items, reversed.
 * Either way it posts an onTrendsLoaded MessageEvent on the default EventBus, carrying the same
 * list.
 */
package app.data2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import com.zenvato.alaWad3k.kot.model.db.Trend
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import app.auth.Snapshot
import app.firebase.FirebaseHolder

internal class TrendsListener(val startTime: Long, private val trendsHolder: Snapshot) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val trendsList = mutableListOf<Trend>()

        // Each child becomes a Trend keyed by its child key, with height, width and ver read
        // separately. A missing value throws.
        dataSnapshot.children.forEach { children ->
            children.getValue(Trend::class.java)!!.apply {
                this.key = children.key.toString()
                height = children.child("height").getValue(Long::class.java)!!
                width = children.child("width").getValue(Long::class.java)!!
                ver = children.child("ver").getValue(Int::class.java)!!


                trendsList += this
            }
        }
        app.internal.k_2.l("EndLoad", startTime)
        val arrayList = trendsList.toList()

        val timeServer = trendsHolder.timestamp



        if (arrayList.isNotEmpty()) {

            val dao = UserDb.getUserDb().userDao

            // The first cached row is reused, so other cached fields survive the trend update.
            val appCach = dao.getAll().firstOrNull() ?: AppCacheModel()

            appCach.updateTrendList(arrayList)

            UserDb.getUserDb().userDao.save(appCach)
            // The reversal happens after the save call; FirebaseHolder.trends and the event both
            // carry the reversed list.
            appCach.trendList.reverse()

            FirebaseHolder.trends = appCach.trendList

            val event = MessageEvent(GlobalEvents.onTrendsLoaded)
            event.attachment = appCach.trendList
            org.greenrobot.eventbus.EventBus.getDefault().post(event)

            app.internal.k_2.l("EndTrend", timeServer)
        } else {
            // This throws if items is null, and the cast fails unless the list is an ArrayList.
            // The reversal changes trendsHolder.items itself.
            val logicTrendList = trendsHolder.items!!
            logicTrendList.reverse()
            FirebaseHolder.trends = logicTrendList as ArrayList<Trend>


            val event = MessageEvent(GlobalEvents.onTrendsLoaded)
            event.attachment = logicTrendList
            org.greenrobot.eventbus.EventBus.getDefault().post(event)
            app.internal.k_2.l("EndTrend", timeServer)
        }


    }

    /**
     * A cancelled read posts no event.
     */
    override fun onCancelled(databaseError: DatabaseError) {

    }

}
