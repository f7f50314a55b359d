package app.binding;

import android.view.View;

import app.game.MediaHelper;
import app.listeners.ActionDispatcher;
import app.meme.fragments.BgTypesFragment;

/**
 * One listener per background option of fragment_bg_types (option 0 to 3, as CollageBinding2 makes
 * them); a click hands the option to the fragment the binding holds.
 */
public final class CollageBinding2ClickListener implements View.OnClickListener {
    public final int option;
    public BgTypesFragment fragment;

    public CollageBinding2ClickListener(int option) {
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // BgTypesFragment has no click handler of its own: option 0 (the footer) closes the chooser,
        // the others save the background the way ActionDispatcher's kind 1 (made nowhere else) does.
        if (option == 0) {
            fragment.popBackStackSafely();
        } else {
            MediaHelper.Companion.saveWithAd(fragment.requireActivity(), new ActionDispatcher(fragment, 1));
        }
    }
}
