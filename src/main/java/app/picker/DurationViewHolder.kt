/*
 * Duration row holder that sets itself as its binding's viewModel, so layout expressions can read
 * its listener, duration and showDuration flag.
 */
package app.picker

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextBinding

class DurationViewHolder(view: View, val showDuration: Boolean, listener: DurationListener, val isCompact: Boolean) : RecyclerView.ViewHolder(view) {
    val listener: IndexListener = listener
    val binding: TextBinding = DataBindingUtil.bind<TextBinding>(view)!!;
    /**
     * Null until bind stores the row's Duration.
     */
    var duration: Duration? = null;

    init {
        binding.apply {
            viewModel = this@DurationViewHolder
        }
    }

    fun bind(value: Duration) {
        duration = value;
        binding.text.text = value.name;
    }
}
