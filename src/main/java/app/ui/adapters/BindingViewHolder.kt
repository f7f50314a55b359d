/*
 * Binds a simple list row once, when the holder is created, and keeps that binding for the
 * adapter.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleItemBinding

class BindingViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val binding: SimpleItemBinding

    init {
        binding = DataBindingUtil.bind(view)!!
    }
}
