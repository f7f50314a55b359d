/*
 * Shows search results in a RecyclerView using one of two cell layouts, chosen once by mode: 0
 * uses LibraryViewHolder and any other value uses SimilarResultViewHolder. updateItems replaces
 * the whole backing list and setSearch stores the query context, and both are copied onto each
 * holder at bind time. Binding sets the option buttons by folder name and shows a score percentage
 * when one exists. It then either binds the holder at once or first fills a missing name and image
 * details through FirebaseHolder. onViewRecycled calls detachReference on the like button of each
 * cell leaving use.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.LibraryViewHolder
import androidx.core.content.ContextCompat
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.firebase.FirebaseHolder
import java.lang.ref.WeakReference
import listeners.LibraryEventListener

/**
 * mode never changes after construction, so every holder this adapter creates, binds and recycles
 * has the same class, and the casts in each method rely on that.
 */
class ResultAdapter(val mode: Int, activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Elements are typed Any, but every bind casts them to RefModel, so only RefModel values may
     * be added here.
     */
    val refModels = ArrayList<Any>()
    var listener: LibraryEventListener? = null
    var searchTerm: String = ""
    /**
     * Same default as SimilarResultViewHolder.searchFrom.
     */
    var searchFrom = 5
    var filterNames: List<Any> = listOf()
    /**
     * Held weakly and handed to every holder, so cells do not keep the activity reachable, and
     * holders must expect get() to return null.
     */
    val activityRef = WeakReference(activity)
    /**
     * Highlight words, replaced by updateItems and handed by reference to mode 0 holders as their
     * words.
     */
    var listOfWords = ArrayList<String>()

    /**
     * Both modes count the same list.
     */
    override fun getItemCount(): Int {
        return if (mode == 0) {
            refModels.size
        } else {
            refModels.size
        }
    }

    /**
     * position indexes refModels directly. Each field is reassigned on every bind because holders
     * are reused for other rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (mode == 0) {
            val viewHolder = (holder as LibraryViewHolder).apply {
                refModel = (refModels[position] as RefModel)
                this.words = this@ResultAdapter.listOfWords
                this.query = this@ResultAdapter.searchTerm
                this.addCount = this@ResultAdapter.searchFrom
                this.allOptions = this@ResultAdapter.filterNames
            }
            // subsidiary and logos rows hide both the option and like buttons. Template rows show
            // the left option with a fixed label, and all other folders show only the right option
            // and hide the like button again. Every case sets visibility explicitly because a
            // recycled view keeps whatever state its last row left.
            if (viewHolder.refModel.folderName == "subsidiary" || viewHolder.refModel.folderName == "logos") {
                viewHolder.binding.optionButtons.visibility = View.GONE
                viewHolder.binding.likeButton.visibility = View.GONE
            } else {
                viewHolder.binding.optionButtons.visibility = View.VISIBLE
                viewHolder.binding.likeButton.visibility = View.VISIBLE
                if (viewHolder.refModel.folderName == "template") {
                    viewHolder.binding.optionButtons.bi.titleView.text = "أستخدم"
                    viewHolder.binding.optionButtons.bi.leftLayout.visibility = View.VISIBLE
                } else {
                    if (viewHolder.refModel.folderName != "template") {
                        viewHolder.binding.optionButtons.let { multiOptionView ->
                            multiOptionView.bi.leftLayout.visibility = View.GONE
                            multiOptionView.bi.rightLayout.visibility = View.VISIBLE
                        }
                        viewHolder.binding.likeButton.visibility = View.GONE
                    }
                }
            }

            val item = refModels[position] as RefModel
            // A non-null score shows scorePercent rounded to a whole number, so 87.6 is shown as
            // 88%. The row at adapter position 0 is coloured gold and all others white, and the
            // colour is set on every bind because views are reused.
            if (viewHolder.refModel.score != null) {
                viewHolder.binding.apply {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = String.format("%.0f", item.scorePercent) + "%"

                    if (viewHolder.adapterPosition == 0) {
                        descriptionView.setTextColor(
                            ContextCompat.getColor(
                                viewHolder.itemView.context, R.color.gold
                            )
                        )
                    } else {
                        descriptionView.setTextColor(
                            ContextCompat.getColor(
                                viewHolder.itemView.context, R.color.white
                            )
                        )
                    }
                }
            } else {
                viewHolder.binding.apply {
                    descriptionView.visibility = View.GONE
                }
            }
            // Binds at once when the name is non-empty, or when it is empty but isIgnoreReloaded
            // is set. A null name always goes to the load path.
            if (viewHolder.refModel.name != null && (viewHolder.refModel.name!!.isNotEmpty() || viewHolder.refModel.isIgnoreReloaded)) {
                viewHolder.bind()
            } else {
                // Name is missing, so load the full reference before binding
                val loadingRef = viewHolder.refModel
                // The callback can arrive after the holder has been rebound to another row. So the
                // model is captured first, and bind runs only if the holder still points at that
                // same object. The loaded fields are written into the captured model either way,
                // so a later bind of that row skips the load.
                FirebaseHolder.load(loadingRef.id) { model ->
                    loadingRef.name = model.name
                    // The server template's size, version, fas and panels.
                    loadingRef.imageWidth = model.width
                    loadingRef.imageHeight = model.height
                    loadingRef.ver = model.ver.toInt()
                    // A null fas becomes 0L, and the Long is then narrowed with toInt, so values
                    // outside the Int range wrap.
                    loadingRef.fasId = (model.fas ?: 0L).toInt()
                    loadingRef.panels = model.pan
                    if (viewHolder.refModel === loadingRef) viewHolder.bind()
                }
            }
        } else {
            // Other modes repeat the branch above with SimilarResultViewHolder, whose model field
            // is ref and whose score label is scoreText.
            val viewHolder = (holder as SimilarResultViewHolder).apply {
                ref = (refModels[position] as RefModel)
                this.searchTerm = this@ResultAdapter.searchTerm
                this.searchFrom = this@ResultAdapter.searchFrom
                this.filterNames = this@ResultAdapter.filterNames
            }
            if (viewHolder.ref.folderName == "subsidiary" || viewHolder.ref.folderName == "logos") {
                viewHolder.binding.optionButtons.visibility = View.GONE
                viewHolder.binding.likeButton.visibility = View.GONE
            } else {
                viewHolder.binding.optionButtons.visibility = View.VISIBLE
                viewHolder.binding.likeButton.visibility = View.VISIBLE
                if (viewHolder.ref.folderName == "template") {
                    viewHolder.binding.optionButtons.bi.titleView.text = "أستخدم"
                    viewHolder.binding.optionButtons.bi.leftLayout.visibility = View.VISIBLE
                } else {
                    if (viewHolder.ref.folderName != "template") {
                        viewHolder.binding.optionButtons.let { multiOptionView ->
                            multiOptionView.bi.leftLayout.visibility = View.GONE
                            multiOptionView.bi.rightLayout.visibility = View.VISIBLE
                        }
                        viewHolder.binding.likeButton.visibility = View.GONE
                    }
                }
            }

            val item = refModels[position] as RefModel
            if (viewHolder.ref.score != null) {
                viewHolder.binding.apply {
                    scoreText.visibility = View.VISIBLE
                    scoreText.text = String.format("%.0f", item.scorePercent) + "%"

                    if (viewHolder.adapterPosition == 0) {
                        scoreText.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.gold))
                    } else {
                        scoreText.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.white))
                    }
                }
            } else {
                viewHolder.binding.apply {
                    scoreText.visibility = View.GONE
                }
            }
            if (viewHolder.ref.name != null && (viewHolder.ref.name!!.isNotEmpty() || viewHolder.ref.isIgnoreReloaded)) {
                viewHolder.bind()
            } else {
                // Name is missing, so load the full reference before binding
                val loadingRef = viewHolder.ref
                // Same stale-holder check as above: bind only if the holder still shows the
                // captured ref.
                FirebaseHolder.load(loadingRef.id) { model ->
                    loadingRef.name = model.name
                    loadingRef.imageWidth = model.width
                    loadingRef.imageHeight = model.height
                    loadingRef.ver = model.ver.toInt()
                    loadingRef.fasId = (model.fas ?: 0L).toInt()
                    loadingRef.panels = model.pan
                    if (viewHolder.ref === loadingRef) viewHolder.bind()
                }
            }
        }
    }

    /**
     * Casts by mode, like onBindViewHolder does. For SimilarResultViewHolder, the next bind
     * attaches the like button again through setKeyAndParent.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (mode == 0) {
            val vh = (holder as LibraryViewHolder)
            vh.binding.likeButton.detachReference()
        } else {
            val vh = (holder as SimilarResultViewHolder)
            vh.binding.likeButton.detachReference()
        }
    }

    /**
     * viewType is ignored, because the layout depends only on mode. The listener value at creation
     * time is passed into each holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return if (mode == 0) {
            LibraryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_image_search_result, parent, false),
                listener,
                activityRef
            )
        } else {
            SimilarResultViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_image_similar_result, parent, false),
                listener,
                activityRef
            )
        }
    }

    /**
     * Stores the values without notifying the view. They reach holders only on their next bind, so
     * call this before updateItems for the new rows to use them.
     */
    fun setSearch(searchTerm: String, searchFrom: Int, filterNames: List<Any>) {
        this.searchTerm = searchTerm
        this.searchFrom = searchFrom
        this.filterNames = filterNames
    }

    /**
     * Clears the list, then refills it and reverses it when asked, so [a, b, c] with reversed true
     * shows c, b, a. A null list leaves the adapter empty, and a null highlight list becomes an
     * empty one. notifyDataSetChanged rebinds every visible row, which is where the search fields
     * and words are picked up.
     */
    fun updateItems(list: ArrayList<out Any>?, highlightWord: ArrayList<String>?, reversed: Boolean) {
        if (mode == 0) {
            refModels.clear()
            this@ResultAdapter.listOfWords = highlightWord ?: ArrayList()
            if (list != null) {
                this.refModels.addAll(list)
                if (reversed) {
                    this.refModels.reverse()
                }
            }
            notifyDataSetChanged()
        } else {
            refModels.clear()
            this@ResultAdapter.listOfWords = highlightWord ?: ArrayList()
            if (list != null) {
                this.refModels.addAll(list)
                if (reversed) {
                    this.refModels.reverse()
                }
            }
            notifyDataSetChanged()
        }
    }

}
