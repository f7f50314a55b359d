// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.internal.ConfigMetadataClient (not on the
// class path): the fetch status kept in the metadata preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public void updateLastFetchAsFailed() {
        synchronized (frcInfoLock) {
            frcMetadata.edit().putInt("last_fetch_status", 1).apply();
        }
    }

    public void updateLastFetchAsThrottled() {
        synchronized (frcInfoLock) {
            frcMetadata.edit().putInt("last_fetch_status", 2).apply();
        }
    }
}
