/*
 * Holds the rate dialog's root layout, three buttons and message text, plus the RateDialogFragment
 * that the subclass's click handler dismisses; the constructor stores the views in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.fontcolor.RateDialogFragment;

/**
 * Base binding for the rate dialog.
 */
public abstract class RateDialogBaseBinding extends ViewDataBinding {

    /**
     * Read only when a click arrives, so it may be set at any time after construction; while it is
     * null, clicks are ignored.
     */
    public RateDialogFragment presenter;


    public RateDialogBaseBinding(Object bindingComponent ,
                                    View root ,
                                    final RelativeLayout rateRoot ,
                                    final Button laterButton ,
                                    final Button noThanksButton ,
                                    final TextView messageText ,
                                    final Button rateButton
    ) {

        super(bindingComponent, root, 0);
        this.rateRoot = rateRoot;
        this.laterButton = laterButton;
        this.noThanksButton = noThanksButton;
        this.messageText = messageText;
        this.rateButton = rateButton;
    }

    public final RelativeLayout rateRoot;
    public final Button laterButton;
    public final Button noThanksButton;
    public final TextView messageText;
    public final Button rateButton;
}
