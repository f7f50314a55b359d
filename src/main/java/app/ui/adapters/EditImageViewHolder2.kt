/*
 * Binds an image option row and sends clicks on its option layout to the shared ClickDispatcher
 * with index 13. editActivityRef holds the edit screen weakly, and EditCallback reads that screen
 * back through get().
 */
package app.ui.adapters

import androidx.databinding.DataBindingUtil
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageOptionBinding
import app.colors.ClickDispatcher
import java.lang.ref.WeakReference

class EditImageViewHolder2(
    itemView: View,
    val editActivityRef: WeakReference<*>
) : RecyclerView.ViewHolder(itemView) {

    val binding: ImageOptionBinding = DataBindingUtil.bind<ImageOptionBinding>(itemView)!!

    init {
        binding.optionLayout.setOnClickListener(ClickDispatcher(this, 13))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
