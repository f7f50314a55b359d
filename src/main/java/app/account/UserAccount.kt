package app.account

import com.google.firebase.database.FirebaseDatabase

import android.accounts.Account
import android.app.Activity
import android.database.Cursor
import android.provider.Settings
import app.callbacks.ReferredListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import app.contextutil.ContextUtils
import kotlinx.coroutines.Dispatchers
import app.core.Checks
import app.core.LazyCoroutine
import app.core.StandaloneCoroutine
import androidx.room.util.CursorUtil
import app.data2.FavoriteCallback
import app.db2.RoomQuery
import app.dbutil.DbUtil
import app.fireauthimpl.FirebaseUserImpl
import app.firebase.FirebaseHolder
import app.init.AppConstants
import kotlin.coroutines.ContinuationInterceptor
import logging.Logger
import com.google.firebase.database.DatabaseReference
import app.signin.SignInClient
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.db.UserDevice
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import kotlin.jvm.internal.k_2
import kotlin.jvm.internal.s_2
import referral.ReferralActionHandler

object UserAccount {

    var currentUser: AppUser? = null

    fun containsReferral(refModel: RefModel): Boolean {
        val key = refModel.toKey()
        val contains = AppConstants.pendingRequests.any {
            key == it.toKey()
        }
        return contains
    }

    var userDevices = arrayListOf<UserDevice>()


    fun loadUserDevices(listener: DevicesCallback) {
        val dao = UserDb.instance.getDatabase().userDeviceDao()
        val query = RoomQuery.acquire(0, "Select * From user_device")
        dao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = DbUtil.query(dao.database, query, false)
        val devices = try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val indexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index")
            val list = ArrayList<UserDevice>(cursor.count)
            while (cursor.moveToNext()) {
                val device = UserDevice()
                device.id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                device.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                device.index = cursor.getInt(indexIndex)
                list.add(device)
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        userDevices = ArrayList(devices)
        getUserRef()
            .child("sub")
            .addValueEventListener(UserValueListener(listener, 2))
    }


    fun isLoggedInWithUser(): Boolean {
        var loggedIn = false
        try {
            val f = if (FirebaseAuth.getInstance().f != null) {
                if (currentUser == null) {
                    currentUser = UserDb.instance.loadCurrentUser()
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

    fun getUserOrNull() = try {

        if (FirebaseAuth.getInstance().f == null) {
            null
        } else {
            if (currentUser == null) {
                currentUser = UserDb.instance.loadCurrentUser()
            }
            currentUser
        }

    } catch (e: Exception) {
        k_2.t(e)
        null
    }

    fun hasLoadedUser(): Boolean {
        return try {
            if (FirebaseAuth.getInstance().f == null) {
                false
            } else {
                if (currentUser == null) {
                    currentUser = UserDb.instance.loadCurrentUser()
                }
                currentUser != null
            }
        } catch (e: Exception) {
            k_2.t(e)
            false
        }
    }

    fun loadReferred(listener: ReferredListener) {
        getUserRef()
            .child("referral")
            .child("referred")
            .addValueEventListener(UserValueListener(listener, 3))
    }

    fun signOut(activity: Activity? = null) {
        userDevices.clear()
        UserDb.database = null
        try {
            FirebaseAuth.getInstance().e()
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
            AppConstants.pendingRequests.clear()
            // Sign-in options with the web client id token and the email scope
            val defaults = GoogleSignInOptions.V
            HashSet<Scope>()
            HashMap<Any, Any>()
            Checks.checkNotNull(defaults)
            val scopes = HashSet(defaults.b)
            val serverAuthCodeRequested = defaults.e
            val forceCodeForRefreshToken = defaults.s
            val serverClientId = defaults.v
            val account: Account? = defaults.c
            val hostedDomain = defaults.x
            val extensions = GoogleSignInOptions.p0(defaults.y)
            val logSessionId = defaults.U
            val clientId = getString(R.string.default_web_client_id)
            Checks.checkNotEmpty(clientId)
            Checks.checkArgument(
                "two different server client ids provided",
                serverClientId == null || serverClientId == clientId
            )
            scopes.add(GoogleSignInOptions.W)
            if (scopes.contains(GoogleSignInOptions.Z)) {
                val scope: Scope = GoogleSignInOptions.Y
                if (scopes.contains(scope)) {
                    scopes.remove(scope)
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.X)
            }
            val options = GoogleSignInOptions(
                3,
                ArrayList(scopes),
                account,
                true,
                serverAuthCodeRequested,
                forceCodeForRefreshToken,
                clientId,
                hostedDomain,
                extensions,
                logSessionId
            )
            SignInClient(this, options).signOut()
        }
        // Runs the sign-out cleanup on a standalone coroutine
        var context: CoroutineContext = Dispatchers.IO
        val block = SignOutCleanup(null)
        val empty = EmptyCoroutineContext
        if ((2 and 1) != 0) {
            context = empty
        }
        val start = if ((2 and 2) != 0) 1 else 0
        var newContext = ContextUtils.foldCopies(empty, context, true)
        val dispatcher = Dispatchers.Default
        if (newContext !== dispatcher && newContext.get(ContinuationInterceptor.Key) == null) {
            newContext = newContext.plus(dispatcher)
        }
        val coroutine = if (start == 2) {
            LazyCoroutine(newContext, block)
        } else {
            StandaloneCoroutine(newContext, true)
        }
        coroutine.start(start, coroutine, block)
    }

    fun saveAdFreeSubscription(id: String?, orderId: String, handler: ReferralActionHandler) {

        if (!isLoggedInWithUser()) {
            return
        }

        getUserRef(id)
            .child("sub")
            .child("orderId")
            .setValue(orderId)

        getUserRef(id)
            .child("sub")
            .child("store")
            .setValue("referral")

        getUserRef(id)
            .child("sub")
            .child("expiry")
            .runTransaction(OneWeekRetryPolicy())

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

    fun getCurrentUser(): AppUser {
        if (currentUser == null) {
            currentUser = UserDb.instance.loadCurrentUser()!!
        }
        return currentUser!!
    }

    fun getUserTimestamp(): Long {
        val firebaseUser = FirebaseAuth.getInstance().f
        if (firebaseUser != null) {
            val metadata = (firebaseUser as FirebaseUserImpl).metadata
            if (metadata != null) {
                return metadata.timestamp
            }
        }
        return 0L
    }

    fun getUserRef(id: String? = null): DatabaseReference {
        val firebaseUser = FirebaseAuth.getInstance().f
        val uid = if (firebaseUser != null) {
            (firebaseUser as FirebaseUserImpl).info.uid
        } else null
        val userId = if (id != null) {
            id
        } else {
            uid ?: getCurrentUser().id
        }
        if (FirebaseHolder.productionRef == null) {
            FirebaseHolder.productionRef = FirebaseDatabase.getInstance().getReference("Production")
        }
        return FirebaseHolder
            .productionRef!!
            .child("users")
            .child(userId)
    }

    fun isAdFree() = if (!isLoggedInWithUser()) {
        false
    } else {
        AppConstants.isEnabled
                || getCurrentUser().isUserSubscribedToAdFree
    }

    fun setFavorite(
        model: RefModel,
        favorite: Boolean,
        callback: FavoriteCallback
    ) {
        val serverValue = s_2()
        if (FirebaseHolder.rootRef == null) {
            FirebaseHolder.rootRef = FirebaseDatabase.getInstance().getReference()
        }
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

    fun getDeviceNumericId(): String {
        val ANDROID_ID = Settings.Secure.getString(
            k_2.m().contentResolver,
            Settings.Secure.ANDROID_ID
        )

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
            l = ((l shr 8) and 0xFFFFFFFFFFFFFFL) or (byte.toLong() shl 56)
        }

        val lFixed = l and 0x7FFFFFFFFFFFFFFF
        return lFixed.toString()
    }

    private fun String.hexToBytes(): ByteArray {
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
