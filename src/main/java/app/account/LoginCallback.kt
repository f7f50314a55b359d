/*
 * Receives search credentials, stores them on the user and in AppConstants under differently named
 * fields (sig to regionCode, key to languageCode, pass to countryCode), then calls y_2.h to start
 * the login at most once.
 */
package app.account

import kotlin.jvm.internal.Ref

import android.app.Activity
import androidx.appcompat.widget.y_2
import app.credentials.SearchCredentialsCallback
import app.init.AppConstants
import com.zenvato.alaWad3k.kot.model.db.AppUser

class LoginCallback(val loginExtra: Activity, val owner: y_2, val user: AppUser,
                    val loginParam: Int, val canProceed: Ref.BooleanRef, val loginStarted: Ref.BooleanRef) : SearchCredentialsCallback {
    override fun onCredentials(key: String, pass: String, sig: String) {
        user.searchName = key
        user.searrchpass = pass
        user.sig = sig
        AppConstants.regionCode = sig
        AppConstants.languageCode = key
        AppConstants.countryCode = pass
        // The values above are recorded even when these checks stop the login; an empty db_code
        // also blocks it.
        if(!canProceed.element) return
        if (user.db_code.length <= 0) return
        // Start only once, and only when both search credentials are present
        if (!loginStarted.element && user.searchName.length > 0 && user.searrchpass.length > 0) {
            // Setting the shared flag before calling h means a repeated callback cannot start a
            // second login.
            loginStarted.element = true
            y_2.h(owner, user, loginParam, loginExtra)
        }
    }
}
