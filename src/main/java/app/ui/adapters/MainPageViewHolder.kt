/*
 * Backs a main page card and turns a tap into a LibraryDetailsFragment added over the embeded
 * container. The adapter must set mainPageItem first, and isFolderView and viewMode decide the
 * request. openDetails has three paths. Folder cards take their title from folderName and type,
 * launch a search and may switch to a type query. Category cards map special ids to fixed
 * requests. All other cards carry the item's own folder, with background and sticker flags taken
 * from viewMode.
 */
package app.ui.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cards.query.FasQueryType
import app.library.details.LibraryDetailsFragment
import app.binding.PostCardBinding
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.LibraryDetailsRequest
import navigation.FragmentTransactions
import search.SearchLauncher

class MainPageViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val binding: PostCardBinding = DataBindingUtil.bind<ViewDataBinding>(view) as PostCardBinding
    /**
     * When true, openDetails treats the card as a folder rather than a single item.
     */
    var isFolderView = false
    lateinit var mainPageItem: RefModel
    var viewMode: Int =
        0

    init {
        // Exposes the holder to the layout as presenter, and executePendingBindings applies it
        // right away.
        binding.presenter = this
        binding.executePendingBindings()
    }

    /**
     * Every path adds the fragment with commitAllowingStateLoss. On the category and plain paths,
     * name is asserted non-null, so a null name throws.
     */
    fun openDetails() {
        if (isFolderView) {
            // A folderName other than people, fas or category leaves the title empty and launches
            // no search. A fas type outside 0 to 2 also leaves the title empty.
            var title = ""
            when (mainPageItem.folderName) {
                "people" -> {
                    title = "الشخصيات"
                    SearchLauncher.launch(itemView.context,5);
                }
                "fas" -> {
                    when (mainPageItem.type) {
                        0 -> title = "تصنيفات التمبلتس"
                        1 -> title = "تصنيفات الاستيكرز"
                        2 -> title = "تصنيفات الخلفيات"
                    }
                    SearchLauncher.launch(itemView.context,4);
                }
                "category" -> {
                    title = "المجموعات"
                    SearchLauncher.launch(itemView.context,6);
                }
            }

            val request = LibraryDetailsRequest(
                title,
                mainPageItem.id,
                mainPageItem.folderName,
                true
            )
            // A nonzero type turns the request into a fas_type query whose id is the type. For
            // example, type 2 gives from 1 and id 2 instead of the item's id.
            if (mainPageItem.getType() != 0) {
                request.from = 1
                request.query = FasQueryType.fas_type
                request.id = mainPageItem.getType()
            }


            // Folders 4 and 2 list everything unless a type was selected above
            if(mainPageItem.folderId == 4 || mainPageItem.folderId == 2) {
                // For example, folderId 2 with type 3 has from set to 1 above, so id stays 3.
                if(request.from != 1) {
                    request.id = -1
                }
            }
            val fragment: Fragment = LibraryDetailsFragment(request)
            FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                .add(R.id.embeded, fragment)
                .commitAllowingStateLoss()
        } else if (mainPageItem.folderName == "category") {
            // Ids 1000, 1001 and 1002 open fas requests that differ only in the fixed fifth
            // argument they pass.
            if (mainPageItem.id == 1000) {
                val request = LibraryDetailsRequest(
                    mainPageItem.name!!,
                    mainPageItem.id,
                    "fas",
                    true,
                    "فيلم"
                )
                val fragment: Fragment = LibraryDetailsFragment(request)
                FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                    .add(R.id.embeded, fragment)
                    .commitAllowingStateLoss()
            } else if (mainPageItem.id == 1001) {
                val request = LibraryDetailsRequest(
                    mainPageItem.name!!,
                    mainPageItem.id,
                    "fas",
                    true,
                    "مسلسل"
                )
                val fragment: Fragment = LibraryDetailsFragment(request)
                FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                    .add(R.id.embeded, fragment)
                    .commitAllowingStateLoss()
            } else if (mainPageItem.id == 1002) {
                val request = LibraryDetailsRequest(
                    mainPageItem.name!!,
                    mainPageItem.id,
                    "fas",
                    true,
                    "مسرحيه"
                )
                val fragment: Fragment = LibraryDetailsFragment(request)
                FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                    .add(R.id.embeded, fragment)
                    .commitAllowingStateLoss()
            } else if (mainPageItem.id in 1003..1021) {
                // These categories open templates filtered by the category name
                val request = LibraryDetailsRequest(
                    mainPageItem.name!!,
                    mainPageItem.id, "template", false, mainPageItem.name!!
                )
                val fragment: Fragment = LibraryDetailsFragment(request)
                FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                    .add(R.id.embeded, fragment)
                    .commitAllowingStateLoss()
            } else {
                // Any other category id keeps its own folder name, passes false and gives no fifth
                // argument.
                val request = LibraryDetailsRequest(
                    mainPageItem.name!!,
                    mainPageItem.id,
                    mainPageItem.folderName,
                    false
                )
                val fragment: Fragment = LibraryDetailsFragment(request)
                FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                    .add(R.id.embeded, fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            // Cards that are neither folders nor categories use the item's own folder. Here a
            // nonzero type only sets from to 1, without changing query or id as the folder path
            // does.
            val request = LibraryDetailsRequest(
                mainPageItem.name!!,
                mainPageItem.id,
                mainPageItem.folderName,
                false
            )

            if(mainPageItem.getType() != 0) {
                request.from = 1
            }
            // viewMode 5 marks a background request and 6 marks a sticker request. Any other mode
            // leaves both flags false.
            request.isBackground = viewMode == 5
            request.isSticker = viewMode == 6
            val fragment: Fragment = LibraryDetailsFragment(request)
            FragmentTransactions.beginTransaction(itemView.context as FragmentActivity)
                .add(R.id.embeded, fragment)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
