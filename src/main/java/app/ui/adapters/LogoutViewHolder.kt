/*
 * Binds a logout row, prepares its root view through ViewUtils and sets the holder as the view
 * model. The binding is not kept after the constructor, and listener must be set before use.
 */
package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LogoutBinding
import listeners.AdapterItemListener
import views.ViewUtils

class LogoutViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    lateinit var listener: AdapterItemListener

    init {
        val binding: LogoutBinding = androidx.databinding.DataBindingUtil.bind<LogoutBinding>(view)!!
        ViewUtils.prepareRoot(binding.root)
        binding.viewModel = this
        binding.executePendingBindings()
    }
}
