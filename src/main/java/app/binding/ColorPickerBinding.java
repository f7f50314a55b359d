/*
 * Holds the views of a colour-picker dialog: a ColorPicker wheel, opacity, saturation, SV and
 * value bars, a RecyclerView and a title. It also holds a mutable viewModel typed as
 * ColorPickerDialog. A concrete subclass supplies the views in the constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.custom_view.color_picker.ColorPicker;
import com.zenvato.alaWad3k.custom_view.color_picker.OpacityBar;
import com.zenvato.alaWad3k.custom_view.color_picker.SVBar;
import com.zenvato.alaWad3k.custom_view.color_picker.SaturationBar;
import com.zenvato.alaWad3k.custom_view.color_picker.ValueBar;

import app.fontcolor.ColorPickerDialog;

public abstract class ColorPickerBinding extends ViewDataBinding {
    /**
     * A public constant with value 0 that callers can reference as a mode value.
     */
    public static final int DEFAULT_MODE = 0;
    public final ColorPicker colorPicker;
    public final OpacityBar opacityBar;
    public final RecyclerView recyclerView;
    public final SVBar svBar;
    public final SaturationBar saturationBar;
    public final TextView titleView;
    public ColorPickerDialog viewModel;
    public final ValueBar valueBar;

    /**
     * The argument order (RecyclerView, title, then the bars and the wheel) differs from the field
     * order, so subclasses must follow this signature exactly. The 0 means no observable local
     * fields.
     */
    public ColorPickerBinding(Object obj, View view, RecyclerView recyclerView, TextView textView, OpacityBar opacityBar, ColorPicker colorPicker, SaturationBar saturationBar, SVBar sVBar, ValueBar valueBar) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.opacityBar = opacityBar;
        this.colorPicker = colorPicker;
        this.saturationBar = saturationBar;
        this.svBar = sVBar;
        this.valueBar = valueBar;
    }
}
