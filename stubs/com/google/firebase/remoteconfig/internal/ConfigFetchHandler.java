// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.internal.ConfigFetchHandler (not on the
// class path): values are the app's defaults, so a fetch finds nothing new (a null response).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class ConfigFetchHandler {
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public Task<Object> fetchIfCacheExpiredAndNotThrottled(Task<?> cachedFetchConfigsTask, long minimumFetchIntervalInSeconds,
            Map<String, String> extraHttpHeaders) {
        return Tasks.forResult(null);
    }
}
