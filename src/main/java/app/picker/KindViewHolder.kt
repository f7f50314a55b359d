/*
 * Choice row holder that acts as its binding's viewModel and shows a ChoiceItem's name, styled by
 * whether the item is chosen.
 */
package app.picker

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FasCallback
import app.binding.TextBaseBinding
import app.spy.ChoiceItem
import app.ui.applyChosenStyle

class KindViewHolder(view: View, val isCompact: Boolean, val listener: FasCallback?) : RecyclerView.ViewHolder(view) {
    val binding: TextBaseBinding = DataBindingUtil.bind<TextBaseBinding>(view)!!;
    /**
     * Typed Any?, it holds the last ChoiceItem passed to bind and is null before the first bind.
     */
    var kind : Any? = null
    init {
        binding.apply {
            viewModel = this@KindViewHolder
        }
    }

    fun bind(value: ChoiceItem) {
        kind = value;
        binding.text.text = value.choiceName
        binding.text.applyChosenStyle(value.chosen, 17f)
    }

    /** Shows [value] again after its chosen state changed. */
    fun updateKind(value: ChoiceItem) = bind(value)
}
