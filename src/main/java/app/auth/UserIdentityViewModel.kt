/*
 * Holds the main screen's flags and starts the trend load, passing a StartupCache as the
 * repository for LoadTrendsCoroutine. The companion identifies the signed-in user to Crashlytics,
 * OneSignal and Amplitude, saves the user through UserDb.setUserAsync, and then logs the user into
 * Purchases with a LogInResultCallback. Both companion methods need a signed-in user, because
 * identifyUser dereferences the account with !!.
 */
package app.auth

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import startup.StartupCache
import app.account.UserAccount
import app.core.DefaultFlags
import app.handlers.LogInResultCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb

class UserIdentityViewModel : ViewModel() {
    var callback: AuthCallback? = null
    var isLoading: Boolean = false
    var isRegistered: Boolean = false
    /** The main screen's state (NewMainActivity names this view model MainPresenter). */
    var activity: Activity? = null
    var isSplashWindowShown = false
    var isFragInMainShown = false

    /** The main screen's start-up load: the trends, from the cache or the server. */
    fun loadStartupData(context: Context, cache: StartupCache) = LoadTrendsCoroutine(context, cache, this).load()

    companion object {

        /** Run when the main screen opens: the signed-in user is identified to the services. */
        @JvmStatic
        fun initialize() = identifyUser()

        @JvmStatic
        fun identifyUser() {
            // Throws NullPointerException if no user is signed in, so initialize must run only
            // after sign-in.
            val appUser = UserAccount.getUserOrNull()!!

            FirebaseCrashlytics.getInstance().setUserId(appUser.id)
            FirebaseCrashlytics.getInstance().setCustomKey("name", appUser.name)
            FirebaseCrashlytics.getInstance().setCustomKey("email", appUser.email)

            OneSignal.setExternalUserId(appUser.id, null)
            val hasEmail = appUser.email.isNotEmpty()

            // Only OneSignal skips an empty email; Crashlytics and Amplitude receive the email as
            // it is.
            if (hasEmail) OneSignal.setEmail(appUser.email, null)
            OneSignal.sendTag("user_name", appUser.name)

            val client = Amplitude.getInstance()
            // String concatenation gives the id in the String form that setUserId takes.
            val userId = "" + appUser.id
            // An opted-out client gets no user id, but the identify call below is still made.
            if (!client.isOptedOut) {
                client.setUserId(userId)
            }

            val properties = Identify()
            properties.set("user_name", appUser.name)
            properties.set("email", appUser.email)
            properties.set("logo_enabled", appUser.isLogoEnabled)
            properties.set("subscribed", appUser.isUserSubscribedToAdFree)
            properties.set("order_id", appUser.orderId)
            // The build property records the flavour as either "gms" or "hms".
            properties.set("build", if (DefaultFlags.isGmsFlavor) "gms" else "hms")
            properties.set("profile_url", appUser.profileurl)
            properties.set("sub_expiry", appUser.subExpiry)
            // Only the count of liked items is sent, not the items themselves.
            properties.set("likes_count", appUser.userLikes.size)
            Amplitude.getInstance().identify(properties)

            UserDb.setUserAsync(appUser)

            // requireUser fetches the account again for the Purchases login, whose result goes to
            // LogInResultCallback.
            val currentUser = UserAccount.requireUser()
            Purchases.sharedInstance.logIn(currentUser.id, LogInResultCallback(currentUser))
        }
    }
}
