/*
 * Binds a contributor row with the holder itself as its model and adds the click effect; the
 * lateinit contributor must be assigned before anything reads it.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContributorBinding
import app.views.applyClickEffect
import com.zenvato.alaWad3k.kot.model.other.Contributor

class ContributorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: ContributorBinding
    lateinit var contributor:Contributor

    init {
        binding = DataBindingUtil.bind<ContributorBinding>(view)!!
        binding.mContributorModel = this
        binding.executePendingBindings()
        binding.root.applyClickEffect()
    }


}
