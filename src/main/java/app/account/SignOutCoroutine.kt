package app.account

import com.facebook.login.e0_2
import kotlin.jvm.internal.k_2

// Logs out of the Facebook session and reports any failure.
fun signOutWorks() {
    try {
        e0_2.j.n().e()
    } catch (really: Exception) {
        k_2.t(really)
    }
}
