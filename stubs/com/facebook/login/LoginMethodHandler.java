// Stand-in for the Facebook SDK's LoginMethodHandler; only the code exchange the merged DispatchRunnable calls.
package com.facebook.login;

import android.os.Bundle;

public abstract class LoginMethodHandler {
    // No code exchange without a server: the values come back as they are.
    public Bundle processCodeExchange(LoginClient.Request request, Bundle values) {
        return values;
    }
}
