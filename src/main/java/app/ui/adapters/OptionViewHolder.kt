package app.ui.adapters

import android.view.View
import androidx.databinding.b_2
import androidx.recyclerview.widget.q1_2
import app.binding.OptionItemBinding
import app.listeners.OptionChooseListener

/**
 * optionIndex is fixed at construction, so each holder stands for one option position.
 */
class OptionViewHolder(val optionIndex:Int, view: View, val onOptionChoose: OptionChooseListener) :
    q1_2(view) {
    private val binding: OptionItemBinding = b_2.a<OptionItemBinding>(view)!!

    init {
        binding.setViewModel(this)
        binding.executePendingBindings()
    }

}
