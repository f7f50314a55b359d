/*
 * Reacts to Realtime Database reads in one of four ways, chosen by `mode`, and casts `target` to
 * the type each mode expects. Mode 0 merges likes and the referral code into a
 * `ParticipantActions`. Mode 1 passes a string to a `ResultListener`. Mode 2 checks the ad-free
 * subscription, saves the user, then syncs the device list to Firebase, Room and an EventBus
 * event. Any other mode shows the referred-user count in one of two referral fragments.
 * `onCancelled` follows the same mode split for failures.
 */
package app.account

import app.ui.list.ItemAdapter
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.y_2
import app.callbacks.ReferredListener
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.db.UserDevice
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.model.firebase.ReferredUser
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import app.internal.k_2
import results.ResultListener
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import referral.ReferralListFragment
import referral.SendReferralFragment
import app.servertime.ServerTime
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * `target` must match `mode`; a mismatched non-null target makes the `as` cast throw
 * ClassCastException.
 */
class UserDataListener(
    val target: Any?,
    val mode: Int
) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        when (mode) {
            0 -> {
                // A temporary user only gathers the likes, which are then copied into `pa.user`.
                val user = AppUser()
                val likes = dataSnapshot.child("likes")
                for (item in likes.children) {
                    // Each child key under "likes" is taken as a liked id; the child values are
                    // not read.
                    val id = item.key!!
                    user.userLikes.add(RefModel(id))
                }
                // A missing or non-string referral code becomes an empty string.
                user.referralCode = dataSnapshot.child("referral").child("referral_code").value as? String ?: ""

                val pa = target as ParticipantActions
                pa.user.userLikes.addAll(user.userLikes)
                pa.user.referralCode = user.referralCode
                // `likesLoaded` is set whether or not `db_code` is filled in.
                pa.likesLoaded.element = true
                if (pa.user.db_code.isNotEmpty()) {
                    // only done once, and only when the search credentials are set
                    if (!pa.offerChecked.element && pa.user.searchName.isNotEmpty() && pa.user.searrchpass.isNotEmpty()) {
                        // The flag is set before the call, so later snapshots cannot repeat it.
                        pa.offerChecked.element = true
                        y_2.h(pa.caller, pa.user, pa.code, pa.activity)
                    }
                }
            }
            1 -> {
                val callback = target as ResultListener
                // The node's value must be a String; a missing node fails the cast.
                callback.onCodeChecked(dataSnapshot.value as String)
            }
            2 -> {
                // The current user object is changed in place and persisted further down.
                val auth = UserAccount.getCurrentUser()
                auth.isUserSubscribedToAdFree = dataSnapshot.child("purchased_ad_Free").value as? Boolean ?: false
                auth.orderId = dataSnapshot.child("orderId").value as? String ?: ""

                // The "order_id" key is used only when "orderId" is absent or empty.
                if (auth.orderId.isEmpty()) auth.orderId = dataSnapshot.child("order_id").value as? String ?: ""
                // An expiry of 0 turns off the expiry check below.
                auth.subExpiry = dataSnapshot.child("expiry").value as? Long ?: 0L
                auth.storeName = dataSnapshot.child("store").value as? String ?: ""

                // a Google purchase needs an order id that looks like "GPA.…-…"
                if (auth.isUserSubscribedToAdFree &&
                    auth.storeName == "google" && auth.orderId != "ad_free" &&
                    !(auth.orderId.startsWith("GPA.") && auth.orderId.contains("-"))) {
                    // For example, "GPA.1234-5678" passes and "ad_free" is exempt, but a Google
                    // purchase with order id "ABC123" loses ad-free here.
                    UserAccount.revokeAdFree()
                    auth.isUserSubscribedToAdFree = false
                }

                // A subscription that names no store is revoked.
                if (auth.isUserSubscribedToAdFree && auth.storeName.isEmpty()) {
                    UserAccount.revokeAdFree()
                    auth.isUserSubscribedToAdFree = false
                }

                // With expiry 1000 and server time 1500 the subscription is revoked; with expiry 0
                // this check never fires.
                if (auth.isUserSubscribedToAdFree && auth.subExpiry > 0 && ServerTime.currentServerTime > auth.subExpiry) {
                    UserAccount.revokeAdFree()
                    auth.isUserSubscribedToAdFree = false
                }

                // Saving after the checks means the stored flag already includes any revocation.
                UserDb.userStore.replaceUser(auth)

                // A nullable cast, so a null target is allowed and the callback calls are skipped.
                val callback = target as DevicesCallback?

                if (auth.isUserSubscribedToAdFree) {

                    // Each child is keyed by device id and holds "indexBIGSEPname", so
                    // "2BIGSEPPixel 7" gives index 2 and name "Pixel 7".
                    val resultDevices = ArrayList<UserDevice>()
                    var found = false
                    for (item in dataSnapshot.child("devices_v2").children) {
                        val device = UserDevice()
                        device.id = item.key as String

                        val xx = (item.value as String).split("BIGSEP")
                        device.name = xx[1]
                        device.index = xx[0].toInt()

                        resultDevices.add(device)
                        if (UserAccount.getDeviceNumericId() == device.id) found = true
                    }

                    // Replaces the in-memory list; the append below adds to this same list.
                    UserAccount.userDevices = resultDevices

                    if (!found) {
                        // if the device is not found it's a first case as a subscribed user, we will need to add it
                        val device = UserDevice()
                        device.id = UserAccount.getDeviceNumericId()

                        val manu = Build.MANUFACTURER
                        val model = Build.MODEL
                        // A manufacturer of "samsung" with model "SM-G991B" gives "Samsung
                        // SM-G991B". A model that already starts with the manufacturer, such as
                        // "Google Pixel" from "Google", is used alone. The prefix test is
                        // case-sensitive.
                        device.name = if (model.startsWith(manu)) model.replaceFirstChar { it.uppercaseChar() }
                        else "${manu.replaceFirstChar { it.uppercaseChar() }} $model"

                        // The new device takes the next free position: with three registered
                        // devices its index is 3.
                        device.index = UserAccount.userDevices.size

                        val x = "${device.index}BIGSEP${device.name}"

                        // The write to Firebase runs asynchronously with no completion listener,
                        // while the local list is updated at once. `resultDevices` never gets this
                        // device, so Room below stores only the fetched entries.
                        UserAccount.getUserRef(null).child("sub").child("devices_v2").child(device.id).setValue(x)
                        UserAccount.userDevices.add(device)
                    }

                    timber.log.Timber.d("SubX devices : ${resultDevices.size}")

                    // replace the stored devices with the fetched list
                    val deviceDao = UserDb.getInstance().userDeviceDao()
                    (deviceDao.db as RoomDatabase).assertNotSuspendingTransaction()
                    // Deleting and inserting run in two separate Room transactions, so they commit
                    // independently.
                    val deleteStatement = (deviceDao.deleteAllStatement as SharedSQLiteStatement).acquire()
                    (deviceDao.db as RoomDatabase).beginTransaction()
                    try {
                        deleteStatement.executeUpdateDelete()
                        (deviceDao.db as RoomDatabase).setTransactionSuccessful()
                    } finally {
                        (deviceDao.db as RoomDatabase).endTransaction()
                        (deviceDao.deleteAllStatement as SharedSQLiteStatement).release(deleteStatement)
                    }

                    val insertDao = UserDb.getInstance().userDeviceDao()
                    (insertDao.db as RoomDatabase).assertNotSuspendingTransaction()
                    (insertDao.db as RoomDatabase).beginTransaction()
                    try {
                        val adapter = insertDao.insertAdapter as EntityInsertionAdapter<UserDevice>
                        // Inserts every fetched device in one transaction.
                        adapter.insert(resultDevices)
                        (insertDao.db as RoomDatabase).setTransactionSuccessful()
                    } finally {
                        (insertDao.db as RoomDatabase).endTransaction()
                    }

                    // The same event and callback also fire in the non-subscribed branch, so
                    // listeners refresh either way.
                    org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(GlobalEvents.devicesUpdated))

                    callback?.onDevicesUpdated()
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(GlobalEvents.devicesUpdated))
                    callback?.onDevicesUpdated()
                }
            }
            else -> {
                // Every child must map to a non-null `ReferredUser`, or `!!` throws.
                val data = ArrayList<Any>()
                for (item in dataSnapshot.children) {
                    timber.log.Timber.d("asdasdasd  " + item.key + "   " + item.value)
                    data.add(item.getValue(ReferredUser::class.java)!!)
                }

                // this one can run for referral tab or send referral tab.
                val callback = target as ReferredListener
                // Kind 0 drives `ReferralListFragment`; any other kind drives
                // `SendReferralFragment`.
                when (callback.kind) {
                    0 -> {
                        val fragment = callback.owner as ReferralListFragment
                        // the fragment has to be attached
                        if (fragment.activity == null) return
                        com.facebook.appevents.g_2.h(fragment.context)
                        // When `bi` is null the screen is left unchanged.
                        val b = fragment.bi
                        if (b != null) {
                            // The title shows the referred-user count in parentheses, for example
                            // 4.
                            b.titleText.text = "المدعوون (${data.size})"

                            fragment.bi!!.recyclerView.adapter = ItemAdapter(0, data)
                        }
                    }
                    else -> {
                        val fragment = callback.owner as SendReferralFragment
                        val b = fragment.bi
                        if (b != null) {
                            b.progressBar.visibility = View.GONE
                            fragment.bi!!.headerLayout.visibility = View.VISIBLE
                            fragment.bi!!.iconView.visibility = View.VISIBLE
                            fragment.bi!!.valueView.text = "${data.size} أصذقاء"
                            // The subtitle shows seven times the count, so 3 referrals display 21.
                            fragment.bi!!.subtitleView.text = "${data.size * 7} يوم"

                            val client = com.amplitude.api.Amplitude.getInstance()
                            val identify = com.amplitude.api.Identify()
                            // Stores the referral count as a user property in Amplitude.
                            identify.set("6successful_referrals", data.size)
                            client.identify(identify)
                        }
                    }
                }
            }
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        when (mode) {
            0 -> {
                // Only the type is checked; the error message is wrapped and passed to `k_2.t`.
                target as ParticipantActions
                k_2.t(Exception(databaseError.message))
            }
            1 -> {
                val callback = target as ResultListener
                callback.onFailure(databaseError.message)
            }
            2 -> {
                // `Handler()` binds to the calling thread's looper and runs `DelayedRunnable(0)`
                // after 300 ms.
                Handler().postDelayed(DelayedRunnable(0), 300L)
            }
            else -> {
                // this one can run for referral tab or send referral tab.
                val callback = target as ReferredListener
                when (callback.kind) {
                    0 -> {
                        val fragment = callback.owner as ReferralListFragment
                        com.facebook.appevents.g_2.h(fragment.context)
                        // `requireActivity` throws if the fragment is detached, whereas the
                        // success path returns early in that case.
                        Toast.makeText(fragment.requireActivity(), databaseError.message, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        val fragment = callback.owner as SendReferralFragment
                        // Here `bi!!` throws when `bi` is null, while the success path skips the
                        // update instead.
                        val b = fragment.bi!!
                        b.progressBar.visibility = View.GONE
                        Toast.makeText(fragment.activity, databaseError.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
