/*
 * Backs a category row. The constructor binds the layout, gives its inner list a horizontal,
 * reversed layout manager and registers the holder as the binding's callback. The adapter must set
 * item before openItem runs, because item is lateinit. openItem builds a library details request
 * from the item's id, adds a LibraryDetailsFragment into the embeded container and then calls
 * SearchLauncher with a number that depends on the case.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.query.FasQueryType
import app.library.details.LibraryDetailsFragment
import app.binding.CategoryBaseBinding
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.CategoryItem
import com.zenvato.alaWad3k.kot.model.other.LibraryDetailsRequest
import kotlin.collections.toList
import navigation.FragmentTransactions
import search.SearchLauncher

class CategoryViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    lateinit var item: CategoryItem
    val binding: CategoryBaseBinding

    /**
     * Ids other than 0, 4 and 5 do nothing. Each commit allows state loss, so the fragment is
     * still added after the activity has saved its state.
     */
    fun openItem() {
        when (item.id) {
            0 -> {
                // Id 0 with null items opens no fragment and launches no search.
                if(item.items == null) {
                    return
                }
                // The item's ids are copied into a new ArrayList for the request.
                val ids = ArrayList(item.items!!.toList())
                val request =
                    LibraryDetailsRequest("التريند", ids)
                val fragment: Fragment =
                    LibraryDetailsFragment(request)
                FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                    .add(R.id.embeded, fragment)
                    .commitAllowingStateLoss()
                SearchLauncher.launch(itemView.context,1)
            }
            4 -> {
                val request = LibraryDetailsRequest("تمبلتس", 0, "template", false)
                val fragment: Fragment =
                    LibraryDetailsFragment(request)
                FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                    .add(R.id.embeded, fragment)
                    .commitAllowingStateLoss()
                SearchLauncher.launch(itemView.context,2)
            }
            5 -> {
                val request = LibraryDetailsRequest("صور كومنتات", 0, "template", true)
                // Unlike id 4, this request passes true and narrows its query to all_comments.
                request.query = FasQueryType.all_comments
                val fragment: Fragment =
                    LibraryDetailsFragment(request)
                FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                    .add(R.id.embeded, fragment)
                    .commitAllowingStateLoss()
                SearchLauncher.launch(itemView.context,3)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        binding = DataBindingUtil.bind<ViewDataBinding>(view) as CategoryBaseBinding
        binding.listRecycler.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, true)
        // Registers the holder as the binding's callback, and executePendingBindings applies it at
        // once instead of on the next frame.
        binding.mCallback = this
        binding.executePendingBindings()
    }
}
