// Stand-in for the Facebook SDK's com.facebook.AccessTokenManager (not on the class path). There
// is no server to refresh a token from, so a refresh changes nothing. The nested RefreshResult and
// the batch callback (anonymous in the SDK) carry what ActionRunnable's refresh arm reads.
package com.facebook;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AccessTokenManager {
    private static AccessTokenManager instance;

    public final AtomicBoolean tokenRefreshInProgress = new AtomicBoolean(false);

    public AccessTokenManager() {
    }

    public AccessTokenManager(androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager, AccessTokenCache cache) {
    }

    public static synchronized AccessTokenManager getInstance() {
        if (instance == null) {
            instance = new AccessTokenManager();
        }
        return instance;
    }

    public AccessToken getCurrentAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    public void setCurrentAccessToken(AccessToken token) {
        AccessToken.setCurrentAccessToken(token);
    }

    public void refreshCurrentAccessToken(Object callback) {
    }

    /** What the refresh requests answered. */
    public static final class RefreshResult {
        public String accessToken;
        public int expiresAt;
        public int expiresIn;
        public Long dataAccessExpirationTime;
        public String graphDomain;
    }

    /** The batch callback a refresh adds (an anonymous class in the SDK): the state it captured. */
    public static final class RefreshBatchCallback implements GraphRequestBatch.Callback {
        public AccessToken accessToken;
        public RefreshResult refreshResult;
        public AtomicBoolean permissionsCallSucceeded;
        public Set<String> permissions;
        public Set<String> declinedPermissions;
        public Set<String> expiredPermissions;
        public AccessTokenManager manager;

        @Override
        public void onBatchCompleted(GraphRequestBatch batch) {
        }
    }
}
