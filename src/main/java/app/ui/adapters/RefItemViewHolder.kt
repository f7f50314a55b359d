package app.ui.adapters

import android.view.View
import androidx.databinding.b_2
import androidx.recyclerview.widget.q1_2
import app.binding.ZoomImageBinding
import com.zenvato.alaWad3k.kot.model.db.RefModel

class RefItemViewHolder(view: View) : q1_2(view) {
    private val binding: ZoomImageBinding
    /**
     * lateinit: reading refModel before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refModel: RefModel

    init {
        binding = b_2.a<ZoomImageBinding>(view)!!
        binding.setViewModel(this)
        binding.executePendingBindings()
    }


}
