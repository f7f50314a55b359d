/*
 * Holds one suspect row and gives its generated binding this holder as the model, so layout
 * expressions can reach viewModel.
 */
package app.viewholders

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClickableRootBinding
import app.binding.SingleFieldBinding
import app.listeners.ItemListener

class SuspectItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    var viewModel: ItemListener? = null

    init {
        // The binding is kept only as a local, so the holder keeps no reference to it after
        // construction.
        val binding = DataBindingUtil.bind<SingleFieldBinding>(view)!!
        with(binding as ClickableRootBinding) {
            mItemModel = this@SuspectItemHolder
            invalidateAll()
        }
    }
}
