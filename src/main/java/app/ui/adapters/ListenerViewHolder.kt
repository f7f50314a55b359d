package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBinding
import options.OptionListener

class ListenerViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val binding: TitleBinding
    lateinit var listener: OptionListener

    init {
        // bind returns null if the view is not a data-binding root. The !! turns that into an
        // exception at construction.
        binding = DataBindingUtil.bind(view)!!
        // The layout reaches listener through this holder, so it must be set before any click.
        binding.listener = this
        binding.executePendingBindings()
    }
}
