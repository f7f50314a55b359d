// Stand-in for com.google.android.gms.iid.MessengerCompat (Google Play services): a messenger over a binder that
// speaks the compat messenger interface; only its constructor is used.
package com.google.android.gms.iid;

import android.os.IBinder;
import android.os.Messenger;

public class MessengerCompat {
    private final Messenger messenger;

    public MessengerCompat(IBinder binder) {
        this.messenger = new Messenger(binder);
    }
}
