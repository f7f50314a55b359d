package app.account

import f.g0_2
import kotlin.jvm.internal.s_2
import ti.c_2
import ti.d_2
import ti.j_2
import ti.o_2

// Increments the stored counter and mirrors the new value into counter
class CounterRetryPolicy(private val counter: s_2) : o_2 {
    override fun a(error: d_2, snapshot: c_2) {}
    override fun b(retry: j_2): g0_2? {
        val o = retry.a()
        if (o == null) {
            counter.a = 1L
            retry.b(counter.a)
            return o3.d_2.r(retry)
        }
        val version = retry.a() as Long
        counter.a = (version.toInt() + 1).toLong()
        retry.b(counter.a)
        return o3.d_2.r(retry)
    }
}
