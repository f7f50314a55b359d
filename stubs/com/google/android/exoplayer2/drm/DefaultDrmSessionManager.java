// Stand-in for ExoPlayer's DefaultDrmSessionManager; only the members the merged TaskRunner uses. No DRM here: no session is acquired.
package com.google.android.exoplayer2.drm;

import android.os.Looper;
import com.google.android.exoplayer2.Format;
import java.util.HashSet;
import java.util.Set;

/**
 * acquireSession always gives null; ExoPlayer's returns a session whenever the format carries DRM
 * data.
 */
public class DefaultDrmSessionManager {
    public final class PreacquiredSessionReference {
        public final DefaultDrmSessionManager owner = DefaultDrmSessionManager.this;
        public DrmSessionEventListener.EventDispatcher eventDispatcher;
        public DrmSession session;
        public boolean isReleased;
    }

    public final Set<PreacquiredSessionReference> preacquiredSessionReferences = new HashSet<>();
    public int prepareCallsCount;
    public Looper playbackLooper;

    public DrmSession acquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher,
            Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return null;
    }
}
