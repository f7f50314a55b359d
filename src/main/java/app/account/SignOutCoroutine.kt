package app.account

import app.internal.k_2
import com.facebook.login.LoginManager

// Logs out of the Facebook session and reports any failure.
fun signOutWorks() {
    try {
        LoginManager.getInstance().logOut()
    } catch (really: Exception) {
        k_2.t(really)
    }
}
