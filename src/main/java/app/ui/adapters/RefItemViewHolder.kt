/*
 * Binds a template cell with the holder as view model; itemClick adds the template fragment for
 * refModel's id and ver into R.id.embeded, committing even after state is saved.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZoomImageBinding
import app.animation2.MultiFactory
import navigation.FragmentTransactions
import com.zenvato.alaWad3k.kot.model.db.RefModel

class RefItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ZoomImageBinding
    /**
     * lateinit, so itemClick throws if it runs before this is assigned.
     */
    lateinit var refModel: RefModel

    init {
        binding = DataBindingUtil.bind<ZoomImageBinding>(view)!!
        binding.viewModel = this
        binding.executePendingBindings()
    }

    /** The template cell's click (template_cell's binding): the template's details. */
    fun itemClick() = FragmentTransactions.begin(itemView.context as androidx.fragment.app.FragmentActivity)
        .add(com.zenvato.alaWad3k.R.id.embeded, MultiFactory.newTemplateFragment(refModel.id, refModel.ver), null)
        .commitAllowingStateLoss()


}
