package editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenvato.alaWad3k.activity_out.EditActivity;

/**
 * Ends the slide-in of the stock sheet: the listener takes itself off the sheet's animator, so
 * its later animations (closing) do not call it, and the page gets the focus.
 */
public final class StockAnimListener extends AnimatorListenerAdapter {
    public final EditActivity activity;

    public StockAnimListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.stockLayout != null) activity.stockLayout.animate().setListener(null);
        if (activity.webView != null) activity.webView.requestFocus();
    }
}
