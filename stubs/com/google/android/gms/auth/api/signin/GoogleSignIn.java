// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In): entry points for the local
// sign-in (see GoogleSignInClient and SignInHubActivity).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account in a sign-in result intent, or the failure it carries (internal error when it carries none). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Status status = null;
        GoogleSignInAccount account = null;
        if (data != null) {
            status = data.getParcelableExtra(SignInHubActivity.EXTRA_STATUS);
            account = data.getParcelableExtra(SignInHubActivity.EXTRA_ACCOUNT);
        }
        if (account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
    }
}
