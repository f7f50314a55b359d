// Stand-in for Firebase Messaging's com.google.firebase.messaging.FcmBroadcastProcessor (not on the class path):
// there is no messaging service to bind to, so binding answers the library's "no result" code -1.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FcmBroadcastProcessor {
    public static Task<Integer> bindToMessagingService(Context context, Intent intent) {
        return Tasks.forResult(-1);
    }
}
