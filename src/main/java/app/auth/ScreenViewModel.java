/*
 * View model for the sign-in screen holding backStack, loading and error live data, a Facebook
 * callback manager and a ready flag. ActivityBinding calls backStack.u() when a Facebook login is
 * cancelled or fails.
 */
package app.auth;

import androidx.appcompat.widget.y_2;

import app.core.GoogleSignInHandler;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ScreenViewModel extends ViewModel {
    public final y_2 backStack = new y_2();
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final com.facebook.internal.CallbackManagerImpl callbackManager = new com.facebook.internal.CallbackManagerImpl();
    public boolean ready;

    /** The sign-in handler kept by the login view model. */
    public GoogleSignInHandler getSignInHandler() {
        // Casts backStack's c field, so it throws ClassCastException if c holds another type.
        return (GoogleSignInHandler) backStack.c;
    }
}
