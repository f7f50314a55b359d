/*
 * Binds a card that holds a nested list and gives that list an RtlGridLayoutManager in the
 * constructor, so each holder gets its own layout manager instance.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerCardBinding
import com.zenvato.alaWad3k.kot.view_model.util.display_helpers.RtlGridLayoutManager

class RtlGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: RecyclerCardBinding =
        DataBindingUtil.bind<ViewDataBinding>(view) as RecyclerCardBinding

    init {
        val gridLayoutManager = RtlGridLayoutManager()
        binding.recyclerView.layoutManager = gridLayoutManager
    }
}
