/*
 * Binds an option cell with the holder itself as presenter; the binding property is set before the
 * init block because Kotlin runs initializers in declaration order.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionItemBinding
import app.edit.listeners.OptionChooseListener

class OptionViewHolder(val optionIndex:Int, view: View, val onOptionChoose: OptionChooseListener) :
    RecyclerView.ViewHolder(view) {
    private val binding: OptionItemBinding = DataBindingUtil.bind<OptionItemBinding>(view)!!

    init {
        binding.presenter = this
        binding.executePendingBindings()
    }

}
