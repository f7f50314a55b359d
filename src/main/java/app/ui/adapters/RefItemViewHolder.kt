package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZoomImageBinding
import com.zenvato.alaWad3k.kot.model.db.RefModel

class RefItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ZoomImageBinding
    /**
     * lateinit: reading refModel before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refModel: RefModel

    init {
        binding = DataBindingUtil.bind<ZoomImageBinding>(view)!!
        binding.viewModel = this
        binding.executePendingBindings()
    }


}
