package app.auth;

import android.app.Activity;

/**
 * Pairs a screen view model with an activity. Both are fixed at construction.
 */
public final class ActivityBinding {
    public final ScreenViewModel viewModel;
    public final Activity activity;

    public ActivityBinding(ScreenViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
