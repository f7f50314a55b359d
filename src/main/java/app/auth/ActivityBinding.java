package app.auth;

import android.app.Activity;

import app.callbacks.MultiTaskCompleteListener;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Pairs a screen view model with an activity. Both are fixed at construction.
 * As the Facebook login callback it signs the Facebook account in to Firebase; the user's
 * profile is then read through MultiTaskCompleteListener (kind 2). A cancelled or failed login
 * ends the sign-in.
 */
public final class ActivityBinding implements FacebookCallback<LoginResult> {
    public final ScreenViewModel viewModel;
    public final Activity activity;

    public ActivityBinding(ScreenViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onSuccess(LoginResult result) {
        AuthCredential credential = FacebookAuthProvider.getCredential(result.getAccessToken().getToken());
        FirebaseAuth.getInstance()
                .signInWithCredential(credential)
                .addOnCompleteListener(activity, (OnCompleteListener) new MultiTaskCompleteListener(
                        viewModel.backStack, result.getAccessToken(), activity, 2));
    }

    @Override
    public void onCancel() {
        viewModel.backStack.u();
    }

    @Override
    public void onError(FacebookException error) {
        viewModel.backStack.u();
    }
}
