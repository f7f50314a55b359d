package app.ui.adapters

import android.view.View
import androidx.databinding.b_2
import androidx.recyclerview.widget.q1_2
import app.binding.ContributorBinding
import app.views.applyClickEffect
import com.zenvato.alaWad3k.kot.model.other.Contributor

class ContributorViewHolder(view: View) : q1_2(view) {

    private val binding: ContributorBinding
    /**
     * lateinit: contributor must be assigned before any read. The binding gets the holder, not the
     * contributor.
     */
    lateinit var contributor:Contributor

    init {
        binding = b_2.a<ContributorBinding>(view)!!
        binding.setContributorModel(this)
        binding.executePendingBindings()
        binding.root.applyClickEffect()
    }


}
