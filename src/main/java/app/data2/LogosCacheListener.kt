package app.data2

import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import app.firebase.FirebaseHolder
import app.logos.LogosReceiver

class LogosCacheListener(
    private val logosReceiver: LogosReceiver,
    private val cacheModel: AppCacheModel?
) : ti.p_2 {

    override fun a(snapshot: ti.c_2) {
        val svrTimestamp: Long? = snapshot.f(Long::class.java)

        // A missing or non-zero timestamp means the logos have to be fetched again
        if (svrTimestamp == null || svrTimestamp != 0L) {

            if (FirebaseHolder.reference == null) {
                FirebaseHolder.reference = ti.g_2.c().d().r("Production").r("DB")
            }
            FirebaseHolder.reference!!.r("logos").c(LogosLoadListener(cacheModel, svrTimestamp, logosReceiver))
        } else {
            jp.d_2.a.c("Asdasdasda logos from cache")
            logosReceiver.onLogosLoaded(cacheModel!!.logosList)
        }

    }

    override fun b(error: ti.d_2) {

    }

}
