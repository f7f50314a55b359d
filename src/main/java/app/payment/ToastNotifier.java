package app.payment;

import android.widget.Toast;

/**
 * Shows a long toast on the owning screen while it is attached to its activity.
 */
public final class ToastNotifier {

    public final SubscribeFragment owner;

    public ToastNotifier(SubscribeFragment owner) {
        this.owner = owner;
    }

    public void showToast(String message) {
        // Does nothing unless the screen reports it is safe to navigate and still has an activity.
        if (owner.isSafeToNavigate() && owner.getActivity() != null) {
            com.facebook.appevents.g_2.h(owner.getActivity());
            Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
