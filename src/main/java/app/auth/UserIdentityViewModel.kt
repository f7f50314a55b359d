package app.auth

import analytics.AnalyticsProvider
import analytics.SetUserIdTask
import analytics.UserProperties
import androidx.lifecycle.ViewModel
import app.account.UserAccount
import app.core.DefaultFlags
import app.handlers.LogInResultCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import identity.UserSync

class UserIdentityViewModel : ViewModel() {
    var callback: AuthCallback? = null
    var isLoading: Boolean = false
    var isRegistered: Boolean = false

    companion object {


        @JvmStatic
        fun identifyUser() {
            // This requires a signed-in user, and the !! throws if there is none.
            val appUser = UserAccount.getUserOrNull()!!

            FirebaseCrashlytics.getInstance().setUserId(appUser.id)
            FirebaseCrashlytics.getInstance().setCustomKey("name", appUser.name)
            FirebaseCrashlytics.getInstance().setCustomKey("email", appUser.email)

            OneSignal.setExternalUserId(appUser.id, null)
            val hasEmail = appUser.email.isNotEmpty()

            // The email is sent only when non-empty, while the name is always sent.
            if (hasEmail) OneSignal.setEmail(appUser.email, null)
            OneSignal.sendTag("user_name", appUser.name)

            val client = AnalyticsProvider.getClient()
            val userId = "" + appUser.id
            // The user id reaches the analytics client only if it reports ready. The properties
            // below are identified regardless of readiness.
            if (client.isReady("setUserId()")) {
                client.post(SetUserIdTask(client, client, userId))
            }

            val properties = UserProperties()
            properties.set(appUser.name, "user_name")
            properties.set(appUser.email, "email")
            properties.set(appUser.isLogoEnabled, "logo_enabled")
            properties.set(appUser.isUserSubscribedToAdFree, "subscribed")
            properties.set(appUser.orderId, "order_id")
            // This records the build flavour as "gms" or "hms".
            properties.set(if (DefaultFlags.isGmsFlavor) "gms" else "hms", "build")
            properties.set(appUser.profileurl, "profile_url")
            properties.set(appUser.subExpiry, "sub_expiry")
            properties.set(appUser.userLikes.size, "likes_count")
            AnalyticsProvider.getClient().identify(properties)

            UserSync.sync(appUser)

            // The user is read again through requireUser for the purchases login, which runs last.
            val currentUser = UserAccount.requireUser()
            Purchases.sharedInstance.logIn(currentUser.id, LogInResultCallback(currentUser))
        }
    }
}
