/*
 * Builds the home screen's vertical list: a banner row followed by eight section rows, and each
 * section row holds a horizontal RefItemAdapter over that section's RefModel list. Sections are
 * found by list index, so setTrends and checkAllLoaded depend on the order set up in init. Section
 * lists start as null and are filled from outside, either through setTrends or through the shared
 * items list. A row whose list is still null shows no inner adapter.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.init.AppConstants
import app.ui.adapters.CategoryViewHolder
import app.ui.adapters.EmptyViewHolder
import app.ui.adapters.RtlGridViewHolder
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.Trend
import com.zenvato.alaWad3k.kot.model.other.CategoryItem
import com.zenvato.alaWad3k.kot.model.other.LibCategory

class MainPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both are negative, so they cannot clash with 0, the type getItemViewType returns for plain
     * section rows.
     */
    val bannerViewType = -100
    val libraryViewType = -200

    val items = arrayListOf<CategoryItem>()
    /**
     * Returns the same list object as items, so changes made through either name are seen by the
     * adapter.
     */
    val categories: ArrayList<CategoryItem> get() = items

    init {
        // Index 0 is the banner (id -1), and each later index holds id index-1; for example, index
        // 2 holds id 1.
        items.add(CategoryItem("", -1))
        items.add(CategoryItem("التريند", 0))
        items.add(CategoryItem("اشهر كلمات البحث", 1))
        items.add(CategoryItem("التصنيفات", 2))
        items.add(CategoryItem("الشخصيات", 3))
        items.add(CategoryItem("كل التمبلتس", 4))
        items.add(CategoryItem("صور كومنتات", 5))
        items.add(CategoryItem("الخلفيات", 6))
        items.add(CategoryItem("الاستيكرز", 7))
    }

    override fun getItemViewType(position: Int): Int {
        val id = items[position].id
        // Maps section id to row kind: -1 goes to the banner, ids 1, 2, 3, 6 and 7 go to the grid
        // layout, and ids 0, 4 and 5 go to type 0. For example, position 3 has id 2, so it gets
        // libraryViewType.
        return when (id) {
            -1 -> {
                bannerViewType
            }
            1, 2, 3, 6, 7 -> {
                libraryViewType
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                val categoryItem = items[position]
                holder.item = categoryItem
                if (AppConstants.isDownloading)
                    holder.binding.iconImage.visibility = View.VISIBLE
                holder.binding.titleText.text = categoryItem.name
                // A fresh inner adapter is built in template mode and tagged with the section id.
                // When the list is null the adapter is cleared, so a reused row does not keep
                // another section's cells.
                if (holder.item.items != null) {
                    holder.binding.listRecycler.adapter = RefItemAdapter(holder.item.items!!, false, categoryItem.id)
                } else {
                    holder.binding.listRecycler.adapter = null
                }
            }
            is RtlGridViewHolder -> {
                val category = LibCategory(items[position].id, items[position].name)
                val categoryItems = items[position].items
                if (AppConstants.isDownloading)
                    holder.binding.imageView.visibility = View.VISIBLE
                holder.binding.titleView.text = category.name
                // Same as the branch above, but in library mode, so the inner cells are
                // MainPageViewHolder.
                if (categoryItems != null) {
                    holder.binding.recyclerView.adapter = RefItemAdapter(categoryItems, true, category.id)
                } else {
                    holder.binding.recyclerView.adapter = null
                }
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            bannerViewType -> {
                val inflateView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.subscribe_banner_view_holder, parent, false)
                EmptyViewHolder(inflateView)
            }
            libraryViewType -> {
                val inflateView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_page_library_display, parent, false)
                RtlGridViewHolder(inflateView)
            }
            else -> {
                val inflateView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_page_rv_cell, parent, false)
                CategoryViewHolder(inflateView)
            }
        }
    }

    fun checkAllLoaded() {
        // Index 1 (the trends slot) is not part of this check. So setTrends only triggers a redraw
        // once indices 2 to 8 all hold lists; until then, new trends appear on the next full
        // redraw.
        if (items[2].items != null
            && items[3].items != null
            && items[4].items != null
            && items[5].items != null
            && items[6].items != null
            && items[7].items != null
            && items[8].items != null
        ) {
            notifyDataSetChanged()
        }
    }

    fun setTrends(list: List<Trend>) {
        // Each Trend is converted with toRef into a new list, which replaces whatever the trends
        // slot held.
        items[1].items = ArrayList(list.map { it.toRef() })
        checkAllLoaded()
    }
}
