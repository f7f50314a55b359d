package app.ui.listeners;

import android.animation.Animator;

/**
 * Implementation of the AnimatorListener so subclasses implement only what they need.
 */

public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * Unlike the final no-ops above, this one may be overridden. onAnimationEnd is left to
     * subclasses.
     */
    @Override
    public void onAnimationStart(Animator animator) {
    }

}
