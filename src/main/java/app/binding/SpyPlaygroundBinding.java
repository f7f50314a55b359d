/*
 * Abstract binding for a game screen holding five text labels, one action button and a
 * SpyPlaygroundActivity reference that the constructor leaves null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity;

public abstract class SpyPlaygroundBinding extends ViewDataBinding {
    public final Button actionButton;
    public SpyPlaygroundActivity mActivity;
    public final TextView scoreLabel;
    public final TextView statusLabel;
    public final TextView subtitleLabel;
    public final TextView timerLabel;
    public final TextView titleLabel;

    /**
     * The five TextViews are taken in the order title, subtitle, score, timer, status, then the
     * button.
     */
    public SpyPlaygroundBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, Button button) {
        super(obj, view, 0);
        this.titleLabel = textView;
        this.subtitleLabel = textView2;
        this.scoreLabel = textView3;
        this.timerLabel = textView4;
        this.statusLabel = textView5;
        this.actionButton = button;
    }

}
