/*
 * Base binding that stores one title TextView and a KindViewHolder slot; getText hands the title
 * view to callers.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.picker.KindViewHolder;

public abstract class TextBaseBinding extends ViewDataBinding {

    public final TextView titleView;

    public KindViewHolder viewModel;

    public TextBaseBinding(Object object, View view, TextView titleView) {
      super(object, view, 0);
      this.titleView = titleView;
    }

  

    /** The kind's name (the title view). */
    public TextView getText() {
        return titleView;
    }
}
