/*
 * Shows one section's RefModel list as a row of cells, in one of two forms chosen once by
 * libraryMode. Template cells have a censored title and a like button; library cells can turn
 * their last entry into a link to the whole folder. Both forms load the thumbnail from getThu()
 * through Glide with center crop, full disk caching and a 300 ms cross-fade. categoryId is passed
 * to each library cell as its viewMode.
 */
package app.home.adapters

import app.text.CensorSetup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.glide.WordFilter
import app.ui.adapters.MainPageViewHolder
import app.ui.adapters.RefItemViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

class RefItemAdapter(
    val items: ArrayList<RefModel>,
    val libraryMode: Boolean,
    val categoryId : Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL
        when (holder) {
            is RefItemViewHolder -> {
                val refModel = items[position]
                holder.refModel = refModel
                holder.binding.apply {
                    CensorSetup.prepare()
                    titleView.text = WordFilter.censor(refModel.name)
                    likeButton.setKeyAndParent(refModel)
                    Glide.with(holder.itemView.context).load(refModel.getThu()).centerCrop()
                        .diskCacheStrategy(cacheStrategy).transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(zoomImageView)
                }
            }
            is MainPageViewHolder -> {
                val refModel = items[position]
                holder.mainPageItem = refModel
                holder.viewMode = categoryId
                Glide.with(holder.itemView.context).load(refModel.getThu()).centerCrop()
                    .diskCacheStrategy(cacheStrategy).transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(holder.binding.photoView)

                // The last cell of a non-category list opens the full folder
                if (holder.adapterPosition == items.size - 1 && refModel.folderName != "category") {
                    holder.binding.avatarView.visibility = View.GONE
                    holder.binding.iconView.visibility = View.VISIBLE
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = refModel.name
                    try {
                        // The subtitle is the fixed label, a line break, and the model's
                        // totalSize.
                        holder.binding.subtitleText.text = "المزيد \n${refModel.totalSize}"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    holder.isFolderView = true
                } else {
                    // Each view the folder branch changes is set back here, because holders are
                    // reused. Without this, a former folder cell would keep its icon, subtitle and
                    // isFolderView flag.
                    holder.binding.iconView.visibility = View.GONE
                    holder.binding.subtitleText.visibility = View.GONE
                    holder.binding.avatarView.visibility = View.VISIBLE
                    holder.binding.titleText.text = refModel.name
                    holder.isFolderView = false
                }
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout, and so the holder type, depends only on libraryMode; viewType is not used.
        return if (libraryMode) {
            val inflateView =
                LayoutInflater.from(parent.context).inflate(R.layout.library_cell, parent, false)
            MainPageViewHolder(inflateView)
        } else {
            val cell = R.layout.template_cell
            val itemView = LayoutInflater.from(parent.context).inflate(cell, parent, false)
            RefItemViewHolder(itemView)
        }
    }
}
