package app.account

import com.google.firebase.auth.FirebaseAuth
import com.zenvato.alaWad3k.kot.model.db.AppUser

/** The signed-in user (or the local guest). */
val currentUser: AppUser
    get() = UserAccount.getCurrentUser()

/** True while the user has ad-free access. */
fun isAdFree(): Boolean = UserAccount.isAdFree()

/** When the signed-in account was made, in milliseconds; 0 without a signed-in account. */
val accountTimestamp: Long
    get() = FirebaseAuth.getInstance().currentUser?.metadata?.creationTimestamp ?: 0L
