// Stand-in for com.facebook.login.LoginManager (Facebook SDK). A login opens FacebookActivity for a result; when that
// result is handed to the CallbackManager, a local AccessToken (the app id from FacebookSdk, the local user id) is
// made current and the registered callback gets onSuccess; a cancelled result gives onCancel. No network.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginManager {
    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static volatile LoginManager instance;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS,
                new ArrayList<>(permissions == null ? Collections.emptyList() : permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        ((CallbackManagerImpl) callbackManager).unregisterCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void logOut() {
        // Unlike the SDK, the current profile and authentication token are left as they are.
        AccessToken.setCurrentAccessToken(null);
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
        String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null) {
            if (callback != null) {
                callback.onError(new FacebookException("Unexpected call to LoginManager.onActivityResult"));
            }
            return true;
        }
        List<String> granted = data.getStringArrayListExtra(FacebookActivity.EXTRA_GRANTED_SCOPES);
        long now = System.currentTimeMillis();
        // The SDK gets the token and expiry from Facebook; here a local token lasting 60 days is
        // built from the result's extras.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(),
                data.getStringExtra(FacebookActivity.EXTRA_USER_ID), granted, null, null, AccessTokenSource.WEB_VIEW,
                new Date(now + TOKEN_LIFETIME_MILLIS), new Date(now), new Date(now + TOKEN_LIFETIME_MILLIS));
        AccessToken.setCurrentAccessToken(accessToken);
        if (callback != null) {
            Set<String> grantedSet = new HashSet<>(accessToken.getPermissions());
            // The SDK counts requested permissions the token lacks as denied; here none are
            // reported denied.
            callback.onSuccess(new LoginResult(accessToken, grantedSet, new HashSet<>()));
        }
        return true;
    }
}
