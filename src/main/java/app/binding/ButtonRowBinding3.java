/*
 * Abstract data-binding holder for a row of two buttons around a center image. It keeps the three
 * views and a public StockExplanationFragment handler that a subclass wires to their clicks.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.colors.StockExplanationFragment;

public abstract class ButtonRowBinding3 extends ViewDataBinding {
    public final ImageView centerIcon;
    public final Button leftButton;
    public StockExplanationFragment mActionHandler;
    public final Button rightButton;

    public ButtonRowBinding3(Object obj, View view, Button button, ImageView imageView, Button button2) {
        super(obj, view, 0);
        this.leftButton = button;
        this.centerIcon = imageView;
        this.rightButton = button2;
    }

}
