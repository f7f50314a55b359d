// Stand-in for com.google.android.gms.auth.api.signin.internal.Storage (Google Sign-In): where the signed-in account
// is kept. Here it lives in memory for the whole process until sign-out.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Storage {
    private static final Storage INSTANCE = new Storage();

    private GoogleSignInAccount account;

    private Storage() {
    }

    public static Storage getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void saveDefaultGoogleSignInAccount(GoogleSignInAccount account) {
        this.account = account;
    }

    public synchronized GoogleSignInAccount getSavedDefaultGoogleSignInAccount() {
        return account;
    }

    public synchronized void clear() {
        account = null;
    }
}
