/*
 * Keeps the signed-in user's state for the app and connects it to Firebase Authentication, a local
 * Room database and the Firebase Realtime Database. A cached AppUser is filled on demand from the
 * local database while Firebase reports a signed-in user, and the login checks, ad-free checks and
 * getUserRef all go through that cache. Database paths are built by getUserRef, which resolves the
 * user id and lazily creates the shared production reference in FirebaseHolder. signOut resets the
 * shared state: the device list, the referral listener, the cached user and the sign-in sessions.
 * Device rows loaded from Room feed the per-device limit check in isInsideLimitAndSubscribed.
 */
package app.account

import android.accounts.Account
import android.app.Activity
import android.database.Cursor
import android.provider.Settings
import app.callbacks.ReferredListener
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data2.FavoriteCallback
import app.firebase.FirebaseHolder
import app.init.AppConstants
import logging.Logger
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.db.UserDevice
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.revenuecat.purchases.Purchases
import app.internal.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import referral.ReferralActionHandler

object UserAccount {

    /**
     * Cached signed-in user shared by the accessors below and reset to null by signOut; the
     * JvmName keeps the property getter from clashing on the JVM with the getCurrentUser()
     * function.
     */
    @get:JvmName("getCurrentUserOrNull")
    var currentUser: AppUser? = null

    fun containsReferral(refModel: RefModel): Boolean {
        // Two referrals count as the same when their toKey() values are equal, so this is true if
        // any pending request has the same key as refModel.
        val key = refModel.toKey()
        val contains = AppConstants.pendingRequests.any {
            key == it.toKey()
        }
        return contains
    }

    /**
     * Replaced wholesale by loadUserDevices, emptied by signOut, and read by
     * isInsideLimitAndSubscribed to find this device's slot.
     */
    var userDevices = arrayListOf<UserDevice>()


    fun loadUserDevices(listener: DevicesCallback?) {
        val dao = UserDb.getInstance().getDatabase().userDeviceDao()
        val query = RoomSQLiteQuery.acquire("Select * From user_device", 0)
        // The query runs synchronously on the calling thread, so this call must not be made from
        // inside a suspending Room transaction.
        dao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(dao.database, query, false)
        val devices = try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val indexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index")
            val list = ArrayList<UserDevice>(cursor.count)
            while (cursor.moveToNext()) {
                val device = UserDevice()
                // A null id or name column makes !! throw; the finally block still closes the
                // cursor, and userDevices keeps its previous contents because the assignment below
                // is never reached.
                device.id = (if (cursor.isNull(idIndex)) null else cursor.getString(idIndex))!!
                device.name = (if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex))!!
                device.index = cursor.getInt(indexIndex)
                list.add(device)
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        userDevices = ArrayList(devices)
        // Once the local list is in place, a listener on the user's "sub" node is added through
        // UserDataListener with the given callback and the code 2.
        getUserRef()
            .child("sub")
            .addValueEventListener(UserDataListener(listener, 2))
    }


    fun isLoggedInWithUser(): Boolean {
        // Returns true only when Firebase has a signed-in user and a local AppUser could be
        // cached; a false result signs the user out as a side effect, while an exception is passed
        // to k_2.t and returns false without signing out.
        var loggedIn = false
        try {
            val f = if (FirebaseAuth.getInstance().currentUser != null) {
                if (currentUser == null) {
                    currentUser = UserDb.getInstance().loadCurrentUser()
                }
                currentUser != null
            } else false
            if (f == false) {
                signOut()
            }
            loggedIn = f
        } catch (e: Exception) {
            k_2.t(e)
        }
        return loggedIn
    }

    /**
     * Same lookup as isLoggedInWithUser but with no sign-out: null when Firebase has no user, when
     * the local database has none, or when an exception is thrown.
     */
    fun getUserOrNull() = try {

        if (FirebaseAuth.getInstance().currentUser == null) {
            null
        } else {
            if (currentUser == null) {
                currentUser = UserDb.getInstance().loadCurrentUser()
            }
            currentUser
        }

    } catch (e: Exception) {
        k_2.t(e)
        null
    }

    /**
     * Same result as isLoggedInWithUser, also caching the user, but it never calls signOut.
     */
    fun hasLoadedUser(): Boolean {
        return try {
            if (FirebaseAuth.getInstance().currentUser == null) {
                false
            } else {
                if (currentUser == null) {
                    currentUser = UserDb.getInstance().loadCurrentUser()
                }
                currentUser != null
            }
        } catch (e: Exception) {
            k_2.t(e)
            false
        }
    }

    /**
     * The reference and the listener registered on it, kept together so a later loadReferred or
     * signOut can detach exactly that listener.
     */
    private var referredListener: Pair<DatabaseReference, ValueEventListener>? = null

    fun loadReferred(listener: ReferredListener) {
        // Detaching the previous listener first keeps at most one referred listener registered
        // however often this is called.
        referredListener?.let { it.first.removeEventListener(it.second) }
        val referredRef = getUserRef()
            .child("referral")
            .child("referred")
        referredListener = referredRef to referredRef.addValueEventListener(UserDataListener(listener, 3))
    }

    fun signOut(activity: Activity? = null) {
        // Local state goes first; the Firebase sign-out is wrapped so an exception there does not
        // stop the RevenueCat logout and the cache reset below.
        userDevices.clear()
        referredListener?.let { it.first.removeEventListener(it.second) }
        referredListener = null
        UserDb.db = null
        try {
            FirebaseAuth.getInstance().signOut()
        } catch (e: Exception) {
            k_2.t(e)
        }
        Purchases.sharedInstance.logOut()
        /**
         * Delete user related
         */
        currentUser = null
        /**
         * log out google
         */
        activity?.run {
            // Only when an activity is given are the pending referral requests cleared and the
            // Google client signed out, because GoogleSignIn.getClient needs that activity.
            AppConstants.pendingRequests.clear()
            // Sign-in options with the web client id token and the email scope
            val clientId = getString(R.string.default_web_client_id)
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build()
            GoogleSignIn.getClient(this, options).signOut()
        }
        // Runs the sign-out cleanup on a standalone coroutine
        GlobalScope.launch { signOutWorks() }
    }

    fun saveAdFreeSubscription(id: String?, orderId: String, handler: ReferralActionHandler?) {

        // Returns without writing when no user is logged in, and that check itself signs the user
        // out in that case.
        if (!isLoggedInWithUser()) {
            return
        }

        // Writes go under users/<id>/sub, where a null id falls back to the signed-in user's id as
        // resolved by getUserRef.
        getUserRef(id)
            .child("sub")
            .child("orderId")
            .setValue(orderId)

        getUserRef(id)
            .child("sub")
            .child("store")
            .setValue("referral")

        // The expiry is updated through a transaction with OneWeekRetryPolicy rather than a plain
        // write.
        getUserRef(id)
            .child("sub")
            .child("expiry")
            .runTransaction(OneWeekRetryPolicy())

        // Only this last write reports back: its completion goes to DispatchCompleteListener with
        // the handler and code 1, and the earlier writes are not awaited.
        getUserRef(id)
            .child("sub")
            .child("purchased_ad_Free")
            .setValue(true)
            .addOnCompleteListener(
                DispatchCompleteListener(
                    handler,
                    1
                )
            )


    }

    fun revokeAdFree() {
        // Marks the subscription as not purchased and deletes the expiry node, since
        // setValue(null) removes a value in the Realtime Database.
        getUserRef()
            .child("sub")
            .child("purchased_ad_Free")
            .setValue(false)

        getUserRef()
            .child("sub")
            .child("expiry")
            .setValue(null)
    }

    fun isInsideLimitAndSubscribed(): Boolean {
        // Each check below that fails overwrites msg, so the log names the last failing check, and
        // the method returns true only when msg ends empty.
        var msg = if (AppConstants.isEnabled) {
            "We have disabled ads for all"
        } else ""
        val user = getUserOrNull()
        if (user == null) {
            msg = "user is null"
        }
        if (user != null && !user.isUserSubscribedToAdFree) {
            msg = "user is not even subscribed"
        }
        if (userDevices.isEmpty()) {
            msg = "Devices are empty"
        }
        // Only the stored device whose id equals this device's numeric id is checked, and it
        // passes with index 0 or 1; with no matching device no message is set. Example: this
        // device stored with index 2 gives "user index is more than one".
        for (device in userDevices) {
            if (getDeviceNumericId() != device.id) {
                continue
            }
            if (device.index != 0 && device.index != 1) {
                msg = "user index is more than one"
            }
            break
        }

        Logger.tree.log("UserX isUserInsideLimitAndSubscribed $msg")

        return msg.isEmpty()

    }

    /** The signed-in user; throws when nobody is signed in. */
    fun requireUser(): AppUser = getUserOrNull()!!

    fun getCurrentUser(): AppUser {
        if (currentUser == null) {
            // Unlike getUserOrNull, this ignores Firebase and throws a NullPointerException from
            // !! when the local database has no user.
            currentUser = UserDb.getInstance().loadCurrentUser()!!
        }
        return currentUser!!
    }

    /** The activity that last attached itself (the sign-in screen), held weakly. */
    var attachedActivity: java.lang.ref.WeakReference<Activity>? = null

    /** Remembers the sign-in screen, so account work can reach it while it lives. */
    fun attach(activity: Activity) {
        // Each call replaces the previous screen; readers use attachedActivity?.get(), which is
        // null once the activity has been collected.
        attachedActivity = java.lang.ref.WeakReference(activity)
    }

    /** True when the signed-in user's ad-free period has run out by the server's clock. */
    fun isSessionExpired(): Boolean {
        val user = getUserOrNull() ?: return false
        // A subExpiry of 0 or less counts as no expiry, so such a user is never reported as
        // expired.
        return user.isUserSubscribedToAdFree && user.subExpiry > 0 && user.subExpiry < app.servertime.ServerTime.currentTime
    }

    /** Ends an expired ad-free period, on the server and for this user (the caller passes no handler to tell). */
    fun refreshSession(handler: ReferralActionHandler?) {
        // The server write comes first, then the cached user's flag is cleared so isAdFree reads
        // false at once unless AppConstants.isEnabled is set.
        revokeAdFree()
        getUserOrNull()?.isUserSubscribedToAdFree = false
    }

    /** Whether the user has the ad-free subscription (or ads are off for everyone). */
    fun isSubscribed() = isAdFree()

    /** When the account was created, as [getUserTimestamp]. */
    fun getAccountTimestamp(): Long = getUserTimestamp()

    fun getUserTimestamp(): Long {
        // Account creation time in milliseconds since the epoch from the Firebase user's metadata,
        // or 0 when no user is signed in or the metadata is missing.
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        if (firebaseUser != null) {
            val metadata = firebaseUser.metadata
            if (metadata != null) {
                return metadata.creationTimestamp
            }
        }
        return 0L
    }

    fun getUserRef(id: String? = null): DatabaseReference {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val uid = if (firebaseUser != null) {
            firebaseUser.uid
        } else null
        // The id resolves in order: the explicit id, then the Firebase uid, then the cached or
        // locally stored user, which throws through getCurrentUser when none exists.
        val userId = if (id != null) {
            id
        } else {
            uid ?: getCurrentUser().id
        }
        // The shared "Production" reference is created once and reused by getUserRef and
        // getSubIdsRef.
        if (FirebaseHolder.productionRef == null) {
            FirebaseHolder.productionRef = FirebaseDatabase.getInstance().getReference("Production")
        }
        return FirebaseHolder
            .productionRef!!
            .child("users")
            .child(userId)
    }

    /** A premium user saves without the ad prompt: the same as being ad-free. */
    fun isPremium() = isAdFree()

    /**
     * Requires a logged-in user, so a failed check also signs out; then AppConstants.isEnabled or
     * the cached user's subscription flag makes it true, and the login check has already cached
     * the user that getCurrentUser returns.
     */
    fun isAdFree() = if (!isLoggedInWithUser()) {
        false
    } else {
        AppConstants.isEnabled
                || getCurrentUser().isUserSubscribedToAdFree
    }

    fun setFavorite(
        model: RefModel,
        favorite: Boolean,
        callback: FavoriteCallback?
    ) {
        // An empty holder handed to CounterTransaction together with the model and the callback.
        val serverValue = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        if (FirebaseHolder.rootRef == null) {
            FirebaseHolder.rootRef = FirebaseDatabase.getInstance().getReference()
        }
        // The counter lives at likes/<folderName>/<id>/fav under the database root, and a
        // transaction applies the change to the current server value even when other clients write
        // the same counter.
        FirebaseHolder.rootRef!!
            .child("likes")
            .child(model.folderName)
            .child(model.id.toString())
            .child("fav")
            .runTransaction(
                CounterTransaction(
                    favorite,
                    serverValue,
                    callback,
                    model
                )
            )
    }


    fun getSubIdsRef(): DatabaseReference {
        if (FirebaseHolder.productionRef == null) {
            FirebaseHolder.productionRef = FirebaseDatabase.getInstance().getReference("Production")
        }
        return FirebaseHolder.productionRef!!.child("sub_ids")
    }

    /**
     * Builds a decimal id from the device's ANDROID_ID, read through the content resolver of
     * k_2.m(): the hex string is turned into bytes and packed into a non-negative long.
     */
    fun getDeviceNumericId(): String {
        val ANDROID_ID = Settings.Secure.getString(
            k_2.m().contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // An odd-length hex string gets a leading "0" so hexToBytes always sees whole pairs of
        // digits.
        val padded = if (ANDROID_ID.length and 1 == 1) {
            "0$ANDROID_ID"
        } else {
            ANDROID_ID
        }

        val hex = padded.hexToBytes()

        /**
         * Packs the bytes little-endian into a long, only the last eight remain
         */
        var l = 0L
        for (byte in hex) {
            // Each step shifts the value down one byte, masks off the sign bits that shr copies
            // in, and puts the new byte at the top, so the first byte ends lowest. Example: bytes
            // 01 02 give 0x0100000000000000, then 0x0201000000000000.
            l = ((l shr 8) and 0xFFFFFFFFFFFFFFL) or (byte.toLong() shl 56)
        }

        // Clearing the top bit makes the printed number non-negative.
        val lFixed = l and 0x7FFFFFFFFFFFFFFF
        return lFixed.toString()
    }

    private fun String.hexToBytes(): ByteArray {
        // Each pair of hex digits becomes one byte at index i/2, for example "0a1f" gives 0x0A and
        // 0x1F; the length must be even, which the caller ensures by padding.
        val result = ByteArray(length / 2)

        for (i in 0 until length step 2) {
            val firstIndex = Character.digit(this[i], 16)
            val secondIndex = Character.digit(this[i + 1], 16)

            val octet = firstIndex.shl(4) + secondIndex
            result.set(i.shr(1), octet.toByte())
        }

        return result
    }
}
