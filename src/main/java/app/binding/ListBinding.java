/*
 * Holds a settings list layout's RecyclerView, title and image as final references, with a mutable
 * viewModel typed as SettingsFragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.SettingsFragment;

public abstract class ListBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public SettingsFragment viewModel;

    /**
     * The arguments come in the order RecyclerView, title, image; the 0 means no observable local
     * fields.
     */
    public ListBinding(Object obj, View view, RecyclerView recyclerView, TextView textView, ImageView imageView) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.imageView = imageView;
    }
}
