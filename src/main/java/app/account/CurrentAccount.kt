package app.account

import com.zenvato.alaWad3k.kot.model.db.AppUser

/** The signed-in user, loaded from the local user table on first use. */
val currentUser: AppUser
    get() = UserAccount.getCurrentUser()

/** When the signed-in account was created, in ms; 0 when unknown. */
val accountTimestamp: Long
    get() = UserAccount.getUserTimestamp()

fun isAdFree() = UserAccount.isAdFree()
