/*
 * Holds one cell of the similar-results list. bind loads the row's thumbnail and wires the like
 * button and option buttons to this holder, and onClick reacts to the option chosen. The owning
 * adapter must set ref and the search fields before bind runs or any click arrives, because ref is
 * lateinit and reading it unset throws.
 */
package app.home.adapters

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.animation2.MultiFactory
import app.binding.SearchResultBaseBinding
import app.library.details.LibraryDetailsFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.LibraryDetailsRequest
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import listeners.LibraryEventListener
import listeners.LibraryItemListener
import navigation.FragmentTransactions
import search.SearchLauncher

class SimilarResultViewHolder(
    view: View, val listener: LibraryEventListener?, val weakActivityRef: WeakReference<*>
) : RecyclerView.ViewHolder(view), LibraryItemListener {
    /**
     * Non-null asserted, so a view without a data binding makes construction throw.
     */
    val binding: SearchResultBaseBinding = DataBindingUtil.bind(view)!!
    private var listOfWords = arrayListOf<Any>()
    lateinit var ref: RefModel
    var searchTerm: String = ""
    var filterNames: List<Any> = listOf()
    var searchFrom: Int = 5

    fun bind() {
        val height = ref.imageHeight
        binding.likeButton.setKeyAndParent(ref)

        // Glide starts only while the activity is present and neither finishing nor destroyed.
        // Otherwise the image view is left unchanged.
        val activity = weakActivityRef.get() as Activity?
        if (activity != null) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val imageView = binding.nameImage
                Glide.with(imageView).load(
                        ref.getThu()
                    ).into(imageView)
            }
        }
        // Registers this holder for option clicks, which arrive in onClick below.
        binding.optionButtons.onPositionSelected = this

    }

    /**
     * Position 0 relaunches search with the stored terms and adds a template fragment for ref to
     * the embeded container. Position 1 passes type 0 or 1 refs to the listener when there is one,
     * and otherwise adds a details fragment, which needs a non-null name. Any other position does
     * nothing.
     */
    override fun onClick(position: Int) {
        val context = itemView
        when (position) {
            0 -> {
                SearchLauncher.launch(
                    context.context,
                    searchTerm,
                    searchFrom,
                    filterNames,
                    null
                )

                val transaction = FragmentTransactions.begin(app.internal.k_2.o(context.context))
                transaction.add(
                    R.id.embeded, MultiFactory.newTemplateFragment(ref.id, ref.ver)
                )
                transaction.commitAllowingStateLoss()
            }
            1 -> {
                if ((ref.type == 0 || ref.type == 1) && listener != null) {
                    listener.onRefSelected(ref)
                } else {
                    // The view's context is cast to FragmentActivity here, so this path throws if
                    // that cast fails.
                    val transaction = FragmentTransactions.begin(context.context as FragmentActivity)
                    transaction.add(
                        R.id.embeded, LibraryDetailsFragment(
                            LibraryDetailsRequest(ref.name!!, ref.id, ref.folderName, false)
                                .apply { from = ref.from }, listener
                        )
                    )
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

}
