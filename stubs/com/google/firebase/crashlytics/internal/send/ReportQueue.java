// Stand-in for Firebase Crashlytics' ReportQueue; only the transport the merged TaskRunner reads.
package com.google.firebase.crashlytics.internal.send;

import com.google.android.datatransport.Transport;

public class ReportQueue {
    public Transport<?> transport;
}
