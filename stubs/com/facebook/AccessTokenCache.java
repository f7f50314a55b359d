// Stand-in for com.facebook.AccessTokenCache (Facebook SDK): where the SDK keeps the token between runs. Here the
// token lives only in memory (AccessToken), so the cache holds nothing.
package com.facebook;

public final class AccessTokenCache {
    public AccessTokenCache() {
    }
}
