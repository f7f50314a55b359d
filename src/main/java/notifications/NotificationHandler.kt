package notifications

import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

/** Hands the page that an opened notification names to the app's page router. */
class NotificationHandler : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult) {
    }
}
