// Stand-in for OneSignal's Android SDK 4.x, com.onesignal.OneSignal (push notifications).
// The SDK is not served by the package registry. Push records nothing: every call is accepted
// and nothing is stored, sent or shown, so no notification is ever opened and the opened-handler
// is never called.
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

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler callback) {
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
