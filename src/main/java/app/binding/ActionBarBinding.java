/*
 * Holds the six views of the colour tools action bar and the FontColorFragment whose fields the
 * subclass's click handler changes. The constructor hands the root to ViewDataBinding with zero
 * observable fields and keeps each view in a final field, so the views stay fixed for the
 * binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.fontcolor.FontColorFragment;

/**
 * Base binding for the colour tools screen.
 */
public abstract class ActionBarBinding extends ViewDataBinding {

    /**
     * Read when a click arrives rather than during a bind pass, so it may be set at any time after
     * construction; while it is null, clicks do nothing.
     */
    public FontColorFragment presenter;


    public ActionBarBinding(Object bindingComponent ,
                               View root ,
                               final ImageView leftIcon,
                               final ImageView rightIcon,
                               final ImageView centerIcon,
                               final Button actionButton,
                               final ImageButton closeButton,
                               final ImageButton backButton
    ) {

        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.backButton = backButton;
    }

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView centerIcon;
    public final Button actionButton;
    public final ImageButton closeButton;
    public final ImageButton backButton;
}
