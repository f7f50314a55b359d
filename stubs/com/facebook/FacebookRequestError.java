// Stand-in for the Facebook SDK's com.facebook.FacebookRequestError (not on the class path): the
// error a graph answer carries.
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
