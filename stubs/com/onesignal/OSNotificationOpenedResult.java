// Stand-in for OneSignal's Android SDK 4.x, com.onesignal.OSNotificationOpenedResult: what a
// notification-opened handler receives: the notification that was opened.
package com.onesignal;

public class OSNotificationOpenedResult {
    private final OSNotification notification;

    public OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
