/*
 * Binds a title row and sets the holder as the layout's view model. listener is lateinit and must
 * be assigned before anything reads it.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBinding
import ui.gallery.GalleryListener

class ListenerViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val binding: TitleBinding
    lateinit var listener: GalleryListener

    init {
        binding = DataBindingUtil.bind(view)!!
        binding.mViewModel = this
        binding.executePendingBindings()
    }
}
