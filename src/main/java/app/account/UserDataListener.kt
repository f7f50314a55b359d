package app.account

import app.ui.list.ItemAdapter
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.y_2
import app.callbacks.TagListener
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.db.UserDevice
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.model.firebase.ReferredUser
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import kotlin.jvm.internal.k_2
import listeners.StringCallback
import app.db2.a0_2
import app.db2.f_2
import referral.ReferralListFragment
import referral.SendReferralFragment
import app.servertime.ServerTime
import ti.c_2
import ti.d_2
import ti.p_2
import text.regex.StringUtils

class UserDataListener(
    val target: Any?,
    val mode: Int
) : p_2 {

    override fun a(dataSnapshot: c_2) {
        when (mode) {
            0 -> {
                val user = AppUser()
                val likes = dataSnapshot.a("likes")
                for (item in likes.c()) {
                    val id = item.d()!!
                    user.userLikes.add(RefModel(id))
                }
                user.referralCode = dataSnapshot.a("referral").a("referral_code").e() as? String ?: ""

                val pa = target as ParticipantActions
                pa.user.userLikes.addAll(user.userLikes)
                pa.user.referralCode = user.referralCode
                pa.likesLoaded.a = true
                if (pa.user.db_code.isNotEmpty()) {
                    // only done once, and only when the search credentials are set
                    if (!pa.offerChecked.a && pa.user.searchName.isNotEmpty() && pa.user.searrchpass.isNotEmpty()) {
                        pa.offerChecked.a = true
                        y_2.h(pa.caller, pa.user, pa.code, pa.activity)
                    }
                }
            }
            1 -> {
                val callback = target as StringCallback
                callback.onSuccess(dataSnapshot.e() as String)
            }
            2 -> {
                val auth = UserAccount.getCurrentUser()
                auth.isUserSubscribedToAdFree = dataSnapshot.a("purchased_ad_Free").e() as? Boolean ?: false
                auth.orderId = dataSnapshot.a("orderId").e() as? String ?: ""

                if (auth.orderId.isEmpty()) auth.orderId = dataSnapshot.a("order_id").e() as? String ?: ""
                auth.subExpiry = dataSnapshot.a("expiry").e() as? Long ?: 0L
                auth.storeName = dataSnapshot.a("store").e() as? String ?: ""

                // a Google purchase needs an order id that looks like "GPA.…-…"
                if (auth.isUserSubscribedToAdFree &&
                    auth.storeName == "google" && auth.orderId != "ad_free" &&
                    !(auth.orderId.startsWith("GPA.") && auth.orderId.contains("-"))) {
                    UserAccount.revokeAdFree()
                    auth.isUserSubscribedToAdFree = false
                }

                if (auth.isUserSubscribedToAdFree && auth.storeName.isEmpty()) {
                    UserAccount.revokeAdFree()
                    auth.isUserSubscribedToAdFree = false
                }

                if (auth.isUserSubscribedToAdFree && auth.subExpiry > 0 && ServerTime.currentTime > auth.subExpiry) {
                    UserAccount.revokeAdFree()
                    auth.isUserSubscribedToAdFree = false
                }

                UserDb.saveUser(auth)

                val callback = target as DevicesCallback?

                if (auth.isUserSubscribedToAdFree) {

                    val resultDevices = ArrayList<UserDevice>()
                    var found = false
                    for (item in dataSnapshot.a("devices_v2").c()) {
                        val device = UserDevice()
                        device.id = item.d() as String

                        val xx = (item.e() as String).split("BIGSEP")
                        device.name = xx[1]
                        device.index = xx[0].toInt()

                        resultDevices.add(device)
                        if (UserAccount.getDeviceNumericId() == device.id) found = true
                    }

                    UserAccount.userDevices = resultDevices

                    if (!found) {
                        // if the device is not found it's a first case as a subscribed user, we will need to add it
                        val device = UserDevice()
                        device.id = UserAccount.getDeviceNumericId()

                        val manu = Build.MANUFACTURER
                        val model = Build.MODEL
                        device.name = if (model.startsWith(manu)) StringUtils.capitalize(model)
                        else "${StringUtils.capitalize(manu)} $model"

                        device.index = UserAccount.userDevices.size

                        val x = "${device.index}BIGSEP${device.name}"

                        UserAccount.getUserRef(null).r("sub").r("devices_v2").r(device.id).v(x)
                        UserAccount.userDevices.add(device)
                    }

                    jp.d_2.a.c("SubX devices : ${resultDevices.size}")

                    // replace the stored devices with the fetched list
                    val deviceDao = UserDb.getInstance().userDeviceDao()
                    (deviceDao.db as a0_2).b()
                    val deleteStatement = (deviceDao.deleteAllStatement as l.d_2).c()
                    (deviceDao.db as a0_2).c()
                    try {
                        deleteStatement.executeUpdateDelete()
                        (deviceDao.db as a0_2).o()
                    } finally {
                        (deviceDao.db as a0_2).j()
                        (deviceDao.deleteAllStatement as l.d_2).u(deleteStatement)
                    }

                    val insertDao = UserDb.getInstance().userDeviceDao()
                    (insertDao.db as a0_2).b()
                    (insertDao.db as a0_2).c()
                    try {
                        val adapter = insertDao.insertAdapter as f_2
                        val statement = adapter.c()
                        try {
                            for (item in resultDevices) {
                                adapter.A(statement, item)
                                statement.executeInsert()
                            }
                        } finally {
                            adapter.u(statement)
                        }
                        (insertDao.db as a0_2).o()
                    } finally {
                        (insertDao.db as a0_2).j()
                    }

                    dp.d_2.b().e(MessageEvent(GlobalEvents.devicesUpdated))

                    callback?.onDevicesUpdated()
                } else {
                    dp.d_2.b().e(MessageEvent(GlobalEvents.devicesUpdated))
                    callback?.onDevicesUpdated()
                }
            }
            else -> {
                val data = ArrayList<Any>()
                for (item in dataSnapshot.c()) {
                    jp.d_2.a.c("asdasdasd  " + item.d() + "   " + item.e())
                    data.add(item.f(ReferredUser::class.java)!!)
                }

                // this one can run for referral tab or send referral tab.
                val callback = target as TagListener
                when (callback.kind) {
                    0 -> {
                        val fragment = callback.owner as ReferralListFragment
                        // the fragment has to be attached
                        fragment.q()!!
                        val b = fragment.binding
                        if (b != null) {
                            b.title.text = "المدعوون (${data.size})"

                            fragment.binding!!.recycler.adapter = ItemAdapter(0, data)
                        }
                    }
                    else -> {
                        val fragment = callback.owner as SendReferralFragment
                        val b = fragment.binding
                        if (b != null) {
                            b.running.visibility = View.GONE
                            fragment.binding!!.hasFreeShit.visibility = View.VISIBLE
                            fragment.binding!!.hasFreeShitSecond.visibility = View.VISIBLE
                            fragment.binding!!.counter.text = "${data.size} أصذقاء"
                            fragment.binding!!.counterDays.text = "${data.size * 7} يوم"

                            val client = u3.a_2.a()
                            val identify = u3.p_2()
                            identify.a(data.size, "6successful_referrals")
                            client.d(identify)
                        }
                    }
                }
            }
        }
    }

    override fun b(databaseError: d_2) {
        when (mode) {
            0 -> {
                target as ParticipantActions
                k_2.t(Exception(databaseError.b))
            }
            1 -> {
                val callback = target as StringCallback
                callback.onError(databaseError.b)
            }
            2 -> {
                Handler().postDelayed(DelayedRunnable(0), 300L)
            }
            else -> {
                // this one can run for referral tab or send referral tab.
                val callback = target as TagListener
                when (callback.kind) {
                    0 -> {
                        val fragment = callback.owner as ReferralListFragment
                        Toast.makeText(fragment.q()!!, databaseError.b, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        val fragment = callback.owner as SendReferralFragment
                        val b = fragment.binding!!
                        b.running.visibility = View.GONE
                        Toast.makeText(fragment.q(), databaseError.b, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
