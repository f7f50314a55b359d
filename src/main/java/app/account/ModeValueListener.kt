package app.account

import app.core.DefaultFlags
import app.games.forehead.BoardRepository
import app.games.forehead.OnCurrentBoardChanged
import logging.Logger
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.CurrentBoard
import com.facebook.appevents.o_2
import java.io.Serializable
import kotlin.jvm.internal.t_2
import m8.b_2
import ti.c_2
import ti.d_2
import ti.e_2
import ti.p_2
import u8.k_2

// mode 0: purchase check, 1: current board update, otherwise a one-shot listener that removes itself and forwards
class ModeValueListener private constructor(private val mode: Int, private val target: Any?, private val payload: Any?) : p_2 {
    constructor(target: Any?, payload: Serializable?, mode: Int) : this(mode, target, payload)

    constructor(reference: b_2?, callback: p_2?) : this(2, callback, reference)

    override fun a(snapshot: c_2) {
        when (mode) {
            0 -> {
                if (snapshot.b())
                    (target as DevicesCallback).onError("\u0648\u0635\u0644 \u0627\u0644\u0634\u0631\u0627\u0621 \u063a\u064a\u0631 \u0635\u0627\u0644\u062d \u0644\u0623\u0643\u062b\u0631 \u0645\u0646 \u0645\u0631\u0647")
                else {
                    Logger.instance.debug("ASdasdasd  ${payload as String}")
                    UserAccount.getSubIdsRef()
                        .r(
                            payload.replace("-","").replace(".","")
                        )
                        .v(UserAccount.getCurrentUser().getId())
                    UserAccount.getUserRef(null).r("sub").r("orderId").v(payload)
                    UserAccount.getUserRef(null).r("sub").r("store")
                        .v(if (DefaultFlags.isGmsFlavor) "google" else "huawei")
                    UserAccount.getUserRef(null).r("sub").r("purchased_ad_Free")
                        .v(true)
                        .addOnCompleteListener(
                            DispatchCompleteListener(
                                target as DevicesCallback,
                                2
                            )
                        )
                }
            }
            1 -> {
                val p = target as BoardRepository
                val ref = (payload as t_2?)!!.a as e_2
                val old = CurrentBoard()
                old.title = snapshot.a("title").e() as? String ?: ""
                old.subTitle = snapshot.a("subTitle").e() as? String ?: ""
                old.image = snapshot.a("image").e() as? String ?: ""
                if (old.image.length == 0) return
                val root2 = p.viewModel
                root2.listeners.put(ref, this)
                val url = k_2(old.image, o_2.b())
                val res = OnCurrentBoardChanged(old, url)
                root2.events.c(res)
            }
            else -> {
                (payload as b_2?)!!.k(this)
                (target as p_2?)!!.a(snapshot)
            }
        }
    }

    override fun b(error: d_2) {
        when (mode) {
            0 -> (target as DevicesCallback).onCancelled()
            1 -> return
            else -> (target as p_2?)!!.b(error)
        }
    }
}
