package app.account

import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.data2.FavoriteCallback
import f.g0_2
import kotlin.jvm.internal.s_2
import ti.c_2
import ti.d_2
import ti.j_2
import ti.o_2

class CounterTransaction(val increment: Boolean,
                         val count: s_2,
                         val callback: FavoriteCallback?,
                         val refModel : RefModel
) : o_2 {

    override fun b(mutableData: j_2): g0_2 {
        if (mutableData.a() == null) {
            if (increment) {
                count.a = 1L
                mutableData.b(1L)
            }
            return o3.d_2.r(mutableData)
        }

        var c = (mutableData.a() as Long).toInt()
        if (increment) {
            count.a = (++c).toLong()
            mutableData.b(count.a)
        } else {
            // never go below zero
            if (c == 0) {
                return o3.d_2.r(mutableData)
            }

            count.a = (--c).toLong()
            mutableData.b(count.a)
        }
        return o3.d_2.r(mutableData)
    }

    override fun a(p0: d_2?, p1: c_2?) {
        callback?.onCountUpdated(refModel.id, count.a)
    }
}
