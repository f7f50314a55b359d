// Stand-in for the Facebook SDK's WebLoginMethodHandler; only the completion the merged DispatchRunnable calls.
package com.facebook.login;

import android.os.Bundle;
import com.facebook.FacebookException;

public abstract class WebLoginMethodHandler extends LoginMethodHandler {
    public void onComplete(LoginClient.Request request, Bundle values, FacebookException error) {
    }
}
