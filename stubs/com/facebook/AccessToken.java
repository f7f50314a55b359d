// Stand-in for com.facebook.AccessToken (Facebook SDK): a login's token. Here tokens are local ones made by
// LoginManager; the current one is kept in memory for the whole process until logOut.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;
    private final Set<String> expiredPermissions;
    private final AccessTokenSource source;
    private final Date expires;
    private final Date lastRefresh;
    private final Date dataAccessExpirationTime;
    private final String graphDomain;

    public AccessToken(String accessToken, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions,
            AccessTokenSource accessTokenSource, Date expirationTime, Date lastRefreshTime,
            Date dataAccessExpirationTime) {
        this(accessToken, applicationId, userId, permissions, declinedPermissions, expiredPermissions,
                accessTokenSource, expirationTime, lastRefreshTime, dataAccessExpirationTime, null);
    }

    /**
     * Unlike the SDK, which rejects an empty token, application id or user id, this stub checks
     * none of them and keeps a null expiration time as null instead of a far-future default.
     */
    public AccessToken(String accessToken, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions,
            AccessTokenSource accessTokenSource, Date expirationTime, Date lastRefreshTime,
            Date dataAccessExpirationTime, String graphDomain) {
        this.graphDomain = graphDomain;
        this.token = accessToken;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = asSet(permissions);
        this.declinedPermissions = asSet(declinedPermissions);
        this.expiredPermissions = asSet(expiredPermissions);
        this.source = accessTokenSource;
        this.expires = expirationTime;
        this.lastRefresh = lastRefreshTime;
        this.dataAccessExpirationTime = dataAccessExpirationTime;
    }

    private static Set<String> asSet(Collection<String> values) {
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet<>(values));
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /** True while a current token exists and has not expired. */
    public static boolean isCurrentAccessTokenActive() {
        AccessToken token = currentAccessToken;
        return token != null && (token.expires == null || token.expires.after(new Date()));
    }

    /**
     * Only sets the static field; unlike the SDK, this saves nothing to a cache and broadcasts
     * nothing to listeners.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }

    public Date getExpires() {
        return expires;
    }

    public Set<String> getExpiredPermissions() {
        return expiredPermissions;
    }

    public AccessTokenSource getSource() {
        return source;
    }

    public Date getDataAccessExpirationTime() {
        return dataAccessExpirationTime;
    }

    public String getGraphDomain() {
        return graphDomain;
    }
}
