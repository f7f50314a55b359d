/*
 * Base binding for a settings panel with two switches, text views, an icon and separator views,
 * plus a MemefierFragment slot. A subclass supplies the mapped views, and the constructor stores
 * each one as a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.meme.fragments.MemefierFragment;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final TextView titleView;

    public final View separator;

    public final ImageView iconView;

    public final View dividerView;

    public final View panelView;

    public final TextView valueView;

    public final SwitchCompat firstSwitch;

    public final TextView labelView;

    public final SwitchCompat secondSwitch;

    /**
     * Not set by the constructor, so it is null until something assigns it.
     */
    public MemefierFragment viewModel;


    public SettingsBaseBinding(Object object, View view, TextView titleView, View separator, ImageView iconView, View dividerView, View panelView, TextView valueView, SwitchCompat firstSwitch, TextView labelView, SwitchCompat secondSwitch) {
        super(object, view, 0);
        this.titleView = titleView;
        this.separator = separator;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.panelView = panelView;
        this.valueView = valueView;
        this.firstSwitch = firstSwitch;
        this.labelView = labelView;
        this.secondSwitch = secondSwitch;
    }

}
