// Stand-in for com.google.android.gms.auth.api.signin.internal.SignInHubActivity (Google Sign-In): the screen the
// sign-in intent opens. It asks nothing and reaches no server: it finishes at once with RESULT_OK and a local
// account made from the provider's name ("Google user"), an id token only if one was requested and an email only
// if it was requested.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_REQUEST_EMAIL = "requestEmail";

    private static final String PROVIDER_NAME = "Google";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String serverClientId = request.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        boolean emailRequested = request.getBooleanExtra(EXTRA_REQUEST_EMAIL, false);

        String id = PROVIDER_NAME.toLowerCase() + "-user";
        String idToken = serverClientId == null ? null : "local-id-token:" + id + ":" + serverClientId;
        String email = emailRequested ? PROVIDER_NAME.toLowerCase() + ".user@example.com" : null;
        GoogleSignInAccount account = newAccount(id, idToken, email, PROVIDER_NAME + " user");

        Intent result = new Intent();
        result.putExtra(EXTRA_ACCOUNT, account);
        result.putExtra(EXTRA_STATUS, Status.RESULT_SUCCESS);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The account is built through its parcel form, the one way in from outside its package. */
    private static GoogleSignInAccount newAccount(String id, String idToken, String email, String displayName) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString(id);
            parcel.writeString(idToken);
            parcel.writeString(email);
            parcel.writeString(displayName);
            parcel.writeParcelable(null, 0);
            parcel.setDataPosition(0);
            return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
