/*
 * Shows every contributor in ViewCache.cache as one cell_contributor row. onCreateViewHolder
 * inflates the row, and onBindViewHolder fills the row's data binding with the name and job and
 * loads the picture, cropped round, with Glide. items keeps the list that ViewCache.cache held
 * when the adapter was made, and both the row count and the bound rows are read from it.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContributorBinding
import app.startup.ViewCache
import app.ui.adapters.ContributorViewHolder
import com.bumptech.glide.Glide
import com.zenvato.alaWad3k.R

/**
 * The about screen's contributors as chips (ChipsFragment): picture, name and job of each one in
 * ViewCache.cache. [kind] 0 is that list.
 */
class ChipAdapter(private val kind: Int) : RecyclerView.Adapter<ContributorViewHolder>() {

    private val items = ViewCache.cache

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContributorViewHolder =
        ContributorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_contributor, parent, false))

    override fun onBindViewHolder(holder: ContributorViewHolder, position: Int) {
        val contributor = items[position]
        holder.contributor = contributor
        // When no data binding is attached to the row, binding stops here. The holder already has
        // its contributor, but the texts and picture stay as that view last showed them.
        val binding = DataBindingUtil.getBinding<ContributorBinding>(holder.itemView) ?: return
        binding.contributorName.text = contributor.name
        binding.contributorJob.text = contributor.jobDesc
        Glide.with(holder.itemView).load(contributor.profRes).circleCrop().into(binding.contributorImage)
    }

    override fun getItemCount(): Int = items.size
}
