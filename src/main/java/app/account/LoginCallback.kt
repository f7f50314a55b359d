package app.account

import android.app.Activity
import androidx.appcompat.widget.y_2
import app.credentials.SearchCredentialsCallback
import app.init.AppConstants
import com.zenvato.alaWad3k.kot.model.db.AppUser

class LoginCallback(private val activity: Activity, private val owner: y_2, private val user: AppUser,
                    private val mode: Int, private val enabledFlag: Ref.BooleanRef, private val startedFlag: Ref.BooleanRef) : SearchCredentialsCallback {
    override fun onCredentials(key: String, pass: String, sig: String) {
        user.setSearchName(key)
        user.setSearrchpass(pass)
        user.setSig(sig)
        AppConstants.regionCode = sig
        AppConstants.languageCode = key
        AppConstants.countryCode = pass
        if(!enabledFlag.a) return
        if (user.getDb_code().length <= 0) return
        // Start only once, and only when both search credentials are present
        if (!startedFlag.a && user.getSearchName().length > 0 && user.getSearrchpass().length > 0) {
            startedFlag.a = true
            y_2.h(owner, user, mode, activity)
        }
    }
}
