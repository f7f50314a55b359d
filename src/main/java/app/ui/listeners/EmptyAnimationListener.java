package app.ui.listeners;

import android.view.animation.Animation;

/**
 * Empty AnimationListener to avoid implementing unused AnimationListener Methods.
 */
public abstract class EmptyAnimationListener implements Animation.AnimationListener {
    /**
     * Both are final no-ops, so subclasses only implement onAnimationEnd.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
