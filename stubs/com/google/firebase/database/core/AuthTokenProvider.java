// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.AuthTokenProvider: where the
// database gets the signed-in user's token; only the members the app's copies use.
package com.google.firebase.database.core;

import java.util.concurrent.ExecutorService;

public interface AuthTokenProvider {
    void getToken(boolean forceRefresh, GetTokenCompletionListener listener);

    void addTokenChangeListener(ExecutorService executorService, TokenChangeListener listener);

    interface GetTokenCompletionListener {
        void onSuccess(String token);

        void onError(String error);
    }

    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
