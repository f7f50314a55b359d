package app.data2

import com.zenvato.alaWad3k.kot.model.db.Trend
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import app.auth.Snapshot
import app.firebase.FirebaseHolder

internal class TrendsListener(val startTime: Long, private val trendsHolder: Snapshot) :
    ti.p_2 {
    override fun a(dataSnapshot: ti.c_2) {
        val trendsList = mutableListOf<Trend>()

        dataSnapshot.c().forEach { children ->
            children.f(Trend::class.java)!!.apply {
                this.key = children.d().toString()
                height = children.a("height").f(Long::class.java)!!
                width = children.a("width").f(Long::class.java)!!
                ver = children.a("ver").f(Int::class.java)!!


                trendsList += this
            }
        }
        app.internal.k_2.l("EndLoad", startTime)
        val arrayList = trendsList.toList()

        val timeServer = trendsHolder.timestamp



        if (arrayList.isNotEmpty()) {

            val dao = UserDb.getUserDb().userDao

            val appCach = dao.getAll().firstOrNull() ?: AppCacheModel()

            appCach.updateTrendList(arrayList)

            UserDb.getUserDb().userDao.save(appCach)
            appCach.trendList.reverse()

            FirebaseHolder.trends = appCach.trendList

            val event = MessageEvent(GlobalEvents.onTrendsLoaded)
            event.attachment = appCach.trendList
            dp.d_2.b().e(event)

            app.internal.k_2.l("EndTrend", timeServer)
        } else {
            val logicTrendList = trendsHolder.items!!
            logicTrendList.reverse()
            FirebaseHolder.trends = logicTrendList


            val event = MessageEvent(GlobalEvents.onTrendsLoaded)
            event.attachment = logicTrendList
            dp.d_2.b().e(event)
            app.internal.k_2.l("EndTrend", timeServer)
        }


    }

    override fun b(databaseError: ti.d_2) {

    }

}
