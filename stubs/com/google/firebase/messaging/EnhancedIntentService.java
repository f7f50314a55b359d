// Stand-in for Firebase Messaging's EnhancedIntentService; push records nothing, so intents are not handled.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class EnhancedIntentService extends Service {
    public abstract void handleIntent(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
