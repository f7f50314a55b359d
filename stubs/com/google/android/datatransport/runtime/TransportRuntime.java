// Stand-in for Google datatransport's TransportRuntime; only the uploader the merged TaskRunner calls.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();
    private final Uploader uploader = new Uploader();

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public Uploader getUploader() {
        return uploader;
    }
}
