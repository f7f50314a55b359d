// Stand-in for the Facebook SDK's FacebookRequestError; only the fields the merged DispatchRunnable reads.
package com.facebook;

/**
 * Lacks the HTTP status, sub-code and category that the SDK's error carries.
 */
public final class FacebookRequestError {
    private final int errorCode;
    private final String errorType;
    private final String errorMessage;

    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public FacebookRequestError(String errorMessage) {
        this(-1, null, errorMessage);
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorType() { return errorType; }

    public String getErrorMessage() { return errorMessage; }
}
