// Stand-in for Firebase Performance's SessionManager; performance traces record nothing.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public void setApplicationContext(Context appContext) {
    }
}
