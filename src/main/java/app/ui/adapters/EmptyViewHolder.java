/*
 * Holds a row view for a RecyclerView without binding data or keeping any state.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty Recyclerview ViewHolder
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }

}
