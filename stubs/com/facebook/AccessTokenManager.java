// Stand-in for com.facebook.AccessTokenManager (Facebook SDK): owns the current token. Here it hands on to
// AccessToken's in-memory current token.
package com.facebook;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AccessTokenManager {
    private final LocalBroadcastManager localBroadcastManager;
    private final AccessTokenCache accessTokenCache;

    public AccessTokenManager(LocalBroadcastManager localBroadcastManager, AccessTokenCache accessTokenCache) {
        this.localBroadcastManager = localBroadcastManager;
        this.accessTokenCache = accessTokenCache;
    }

    public AccessToken getCurrentAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }
}
