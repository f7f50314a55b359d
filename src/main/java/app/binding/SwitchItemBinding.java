/*
 * Base binding for a settings row with an icon, a toggle switch, an arrow and a label inside a
 * root layout, plus a SettingViewHolder slot that the constructor leaves null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.SettingViewHolder;

public abstract class SwitchItemBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    public final ImageView iconView;

    public final SwitchCompat toggleSwitch;

    public final ConstraintLayout rootLayout;

    public final ImageView arrowView;

    public final TextView labelView;

    public SettingViewHolder viewModel;

    public SwitchItemBinding(Object object, View view, ImageView iconView, SwitchCompat toggleSwitch, ConstraintLayout rootLayout, ImageView arrowView, TextView labelView) {
        // Declares zero observed fields, so no change listeners are registered.
        super(object, view, 0);
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
        this.rootLayout = rootLayout;
        this.arrowView = arrowView;
        this.labelView = labelView;
    }

}
