package notifications

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.handlers.UriNavigationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

/** Hands the page that an opened notification names to the app's page router. */
class NotificationHandler : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        // The notification's data holds the page keys a link's query holds ("page" or "pageName", "id", ...)
        val data = result.notification?.additionalData ?: return
        val map = HashMap<String, String>()
        for (key in data.keys()) map[key] = data.optString(key)
        val action = UriNavigationAction(map, Uri.parse(result.notification?.launchURL ?: ""), if (map.containsKey("pageName")) 1 else 0)
        Handler(Looper.getMainLooper()).post { action(0L) }
    }
}
