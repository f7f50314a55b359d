package app.account

import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb

/**
 * The sign-out cleanup that [UserAccount.signOut] runs off the main thread: the signed-out user's
 * rows leave the app's own database.
 */
object SignOutCleanup {

    fun run() {
        UserDb.instance?.clearAllTables()
    }
}
