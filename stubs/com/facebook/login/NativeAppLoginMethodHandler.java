// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler; only the result handlers the merged DispatchRunnable calls.
package com.facebook.login;

import android.os.Bundle;

public abstract class NativeAppLoginMethodHandler extends LoginMethodHandler {
    public void handleResultOk(LoginClient.Request request, Bundle extras) {
    }

    public void handleResultError(LoginClient.Request request, String error, String errorMessage, String errorCode) {
    }
}
