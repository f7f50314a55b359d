package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.q1_2;

/**
 * Empty Recyclerview ViewHolder
 */
public final class EmptyViewHolder extends q1_2 {

    /**
     * Only wraps the given view and holds no binding or state of its own.
     */
    public EmptyViewHolder(View view) {
        super(view);
    }

}
