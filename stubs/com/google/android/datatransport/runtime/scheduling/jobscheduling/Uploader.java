// Stand-in for Google datatransport's Uploader; there is no backend, nothing is uploaded.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public class Uploader {
    public void logAndUpdateState(TransportContext transportContext, int attemptNumber) {
    }
}
