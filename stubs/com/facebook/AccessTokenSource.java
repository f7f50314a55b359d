// Stand-in for com.facebook.AccessTokenSource (Facebook SDK): where an access token came from.
package com.facebook;

public enum AccessTokenSource {
    NONE,
    WEB_VIEW
}
