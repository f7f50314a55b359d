// Stand-in for OneSignal's Android SDK 4.x, com.onesignal.OneSignal (push notifications).
// The SDK is not served by the package registry. Push records nothing: every call is accepted
// and nothing is stored, sent or shown. The opened-handler is kept: a notification the user opens
// (openNotification, what the SDK does for a tap on the device) reaches it.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    /** Called when the user opens a notification. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    /** Completion of setExternalUserId; the app passes null. */
    public interface OSExternalUserIdUpdateCompletionHandler {
    }

    /** Completion of setEmail; the app passes null. */
    public interface EmailUpdateHandler {
    }

    public static void setAppId(String newAppId) {
    }

    public static void initWithContext(Context context) {
    }

    private static OSNotificationOpenedHandler notificationOpenedHandler;

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler callback) {
        notificationOpenedHandler = callback;
    }

    /** The user opened this notification: the handler the app set gets it (nothing when none is set). */
    public static void openNotification(OSNotification notification) {
        OSNotificationOpenedHandler handler = notificationOpenedHandler;
        if (handler != null) {
            handler.notificationOpened(new OSNotificationOpenedResult(notification));
        }
    }

    public static void promptForPushNotifications() {
    }

    public static void setExternalUserId(String externalId, OSExternalUserIdUpdateCompletionHandler completionCallback) {
    }

    public static void setEmail(String email, EmailUpdateHandler callback) {
    }

    public static void sendTag(String key, String value) {
    }
}
