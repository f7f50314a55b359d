package app.account

import app.servertime.ServerTime
import f.g0_2
import ti.c_2
import ti.d_2
import ti.j_2
import ti.o_2

// Extends the stored time by one week, counting from the later of the stored value and the server time
class OneWeekRetryPolicy : o_2 {
    private val durationMs = 604800000L
    override fun a(error: d_2, snapshot: c_2) {}
    override fun b(retry: j_2): g0_2? {
        val o = retry.a()
        if (o == null) {
            retry.b(ServerTime.serverTimeMillis + durationMs)
        } else {
            val version = retry.a()
            val tt = version as Long
            val now = ServerTime.serverTimeMillis
            if (tt > now) {
                retry.b(tt + durationMs)
            } else {
                retry.b(now + durationMs)
            }
        }
        return o3.d_2.r(retry)
    }
}
