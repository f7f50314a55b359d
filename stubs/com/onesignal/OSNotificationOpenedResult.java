// Stand-in for OneSignal's Android SDK 4.x, com.onesignal.OSNotificationOpenedResult: what a
// notification-opened handler receives. The OneSignal stand-in opens no notification, so none is
// ever made; it carries no members because no app code reads one.
package com.onesignal;

public class OSNotificationOpenedResult {
}
