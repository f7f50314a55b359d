// Stand-in for the Facebook SDK's com.facebook.AccessTokenManager (not on the class path). There
// is no server to refresh a token from, so a refresh changes nothing.
package com.facebook;

public final class AccessTokenManager {
    public AccessTokenManager() {
    }

    public AccessTokenManager(androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager, AccessTokenCache cache) {
    }

    public void refreshCurrentAccessToken(Object callback) {
    }
}
