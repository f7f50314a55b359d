// Stand-in for Firebase Auth's com.google.firebase.auth.internal.GenericIdpActivity: the provider's web sign-in
// screen that FirebaseAuth.startActivityForSignInWithProvider opens. It asks nothing and reaches no server: shown,
// it signs in the local user made from the provider's name; closed before that (the user backed out), the
// sign-in fails as the real one does (ERROR_WEB_CONTEXT_CANCELED).
package com.google.firebase.auth.internal;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

public class GenericIdpActivity extends Activity {
    private boolean answered;

    @Override
    protected void onResume() {
        super.onResume();
        answered = true;
        FirebaseAuth.getInstance().finishWebSignIn(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!answered) {
            FirebaseAuth.getInstance().finishWebSignIn(false);
        }
    }
}
