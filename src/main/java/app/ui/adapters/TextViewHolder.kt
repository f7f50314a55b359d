/*
 * Binds a circle category cell with the holder as presenter; name and callback are lateinit and
 * must be assigned before the layout or any caller reads them.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleBaseBinding
import app.listeners.CategoryCallback

class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: CircleBaseBinding
    lateinit var name:String
    lateinit var callback: CategoryCallback
    init {
        binding = DataBindingUtil.bind<CircleBaseBinding>(view)!!

        binding.presenter = this
        binding.executePendingBindings()
    }
}
