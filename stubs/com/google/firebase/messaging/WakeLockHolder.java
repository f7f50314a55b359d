// Stand-in for Firebase Messaging's com.google.firebase.messaging.WakeLockHolder (not served on Maven). Push records
// nothing, so no wake lock is ever held and there is nothing to release.
package com.google.firebase.messaging;

import android.content.Intent;

public final class WakeLockHolder {
    public static void completeWakefulIntent(Intent intent) {
    }
}
