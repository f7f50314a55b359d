package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.ParticipantViewHolder;

public abstract class SingleViewBinding2 extends ViewDataBinding {

    public static final int NONE = 0;
    public final ConstraintLayout rootLayout;
    /**
     * Null until assigned. Nothing in this class reads it.
     */
    public ParticipantViewHolder mViewModel;

    /**
     * Zero observable local fields. The only view kept is rootLayout.
     */
    public SingleViewBinding2(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

}
