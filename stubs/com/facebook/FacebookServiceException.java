// Stand-in for the Facebook SDK's FacebookServiceException.
package com.facebook;

/**
 * Unlike the SDK's, toString here omits the error's codes.
 */
public class FacebookServiceException extends FacebookException {
    private final FacebookRequestError requestError;

    public FacebookServiceException(FacebookRequestError error, String errorMessage) {
        super(errorMessage);
        this.requestError = error;
    }

    public final FacebookRequestError getRequestError() {
        return requestError;
    }
}
