// Stand-in for com.facebook.internal.FacebookRequestErrorClassification (Facebook SDK): how request errors are sorted.
package com.facebook.internal;

public final class FacebookRequestErrorClassification {
    private static FacebookRequestErrorClassification defaultErrorClassification;

    public static synchronized FacebookRequestErrorClassification getDefaultErrorClassification() {
        if (defaultErrorClassification == null) {
            // Unlike the SDK's default, it carries no error categories.
            defaultErrorClassification = new FacebookRequestErrorClassification();
        }
        return defaultErrorClassification;
    }
}
