/*
 * A search bar header built from a data-bound layout with a title, a SearchView, an optional chip
 * list of RefModel tags and an optional filter view, configured from SearchHeader styleable
 * attributes. Typing is debounced through searchRunnalbe on the view's handler, and a query
 * reaches onStartedSearch either after a pause or at once on submit. Tags live in tagsAdapter,
 * which addTag edits and the name getters read. The flags must be set by a constructor before
 * setupViews runs.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.RefModel
import databinding.SearchHeaderBinding
import errors.ErrorLogger
import listeners.NumbersClickListener
import listeners.SearchListener
import listeners.SearchStartListener
import adapters.TagsAdapter
import app.util.DensityUtils

class SearchHeader : RelativeLayout {
    var number: Int = 11
    lateinit var bi: SearchHeaderBinding
    var onNumbersClicked: NumbersClickListener? = null
    var tagsAdapter: TagsAdapter? = null
    private var searchListener: SearchListener? = null
    private var titleText: String? = null
    var showCollapse: Boolean? = null
    var showChips: Boolean? = null
    var showFilter: Boolean? = null
    var onStartedSearch: SearchStartListener? = null
    /**
     * Reads the trimmed query and passes it to onStartedSearch; it is posted with a delay on each
     * text change and cancelled on submit.
     */
    var searchRunnalbe: Runnable

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        searchRunnalbe =
            Runnable {
                submitQuery(this)
            }
        inflateAndReadAttrs(attrs, defStyleAttr)
        setupViews()
    }

    constructor(context: Context) : super(context) {
        searchRunnalbe =
            Runnable {
                submitQuery(this)
            }
        inflateAndReadAttrs(null, 0)
        setupViews()
    }

    /**
     * Used for XML inflation; this constructor does not call setupViews itself, which happens in
     * onFinishInflate instead.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        searchRunnalbe =
            Runnable {
                submitQuery(this)
            }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        bi = DataBindingUtil.inflate(inflater, R.layout.searach_header_view, this, true)
        bi.setView(this)
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SearchHeader)

        // Unset attributes default to no title, collapse shown, and chips and filter hidden.
        titleText = styledAttributes.getText(0)?.toString()
        showCollapse = styledAttributes.getBoolean(4, true)
        styledAttributes.getBoolean(2, false)
        styledAttributes.getBoolean(1, false)
        showChips = styledAttributes.getBoolean(5, false)
        showFilter = styledAttributes.getBoolean(3, false)
        styledAttributes.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupViews()
    }

    private fun inflateAndReadAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        bi = DataBindingUtil.inflate(inflater, R.layout.searach_header_view, this, true)
        bi.setView(this)
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SearchHeader, defStyleAttr, 0)
        titleText = styledAttributes.getText(0)?.toString()
        showCollapse = styledAttributes.getBoolean(4, true)
        showChips = styledAttributes.getBoolean(5, false)
        showFilter = styledAttributes.getBoolean(3, false)
        styledAttributes.recycle()
    }

    companion object {
        /**
         * Kept static so the Runnable can reach the header; any exception is logged rather than
         * thrown.
         */
        fun submitQuery(header: SearchHeader) {
            try {
                header.onStartedSearch?.submit(header.bi.searchView.query.toString().trim())
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
            }
        }

        const val DEFAULT_VALUE = 0
    }

    /**
     * Requires chips to be shown, because tagsAdapter is created only in setupViews when showChips
     * is true; otherwise the !! throws.
     */
    fun addTag(ref: RefModel) {
        var add = true
        val list = tagsAdapter!!.tags
        // A people tag whose id is already in the list is not added again; tags from other folders
        // are not checked for duplicates.
        list.forEachIndexed { index, model ->
            if (model.folderName == "people" && ref.folderName == "people" && ref.id == model.id) {
                add = false
            }
        }

        // only one "fas" tag is kept at a time
        if (ref.folderName == "fas") {
            // Walks backwards so removals do not shift indexes still to be checked; for example,
            // [fas, people, fas] removes index 2, then index 0.
            for (index in list.size - 1 downTo 0) {
                if (list.get(index).folderName == "fas") {
                    list.removeAt(index)
                    tagsAdapter!!.notifyItemRemoved(index)
                }
            }
        }

        // New tags always go at the end, so the inserted position is the last index.
        if (add) {
            list.add(ref)
            val index = list.size - 1
            tagsAdapter!!.notifyItemInserted(index)
        }
    }

    fun setupViews() {
        bi.titleView.text = titleText
        // The !! calls need flags set by a constructor; with collapse off, the tag list is hidden
        // and the header is fixed at 100 dp.
        if (!showCollapse!!) {
            bi.tagsRecycler.visibility = View.GONE
            bi.headerLayout.layoutParams.height = DensityUtil.dpToPx(100, context)
        }

        if (showChips!!) {
            bi.tagsContainer.visibility = View.VISIBLE

            val layoutManager =
                ChipsLayoutManager.newBuilder(context)
                    .setChildGravity(3)
                    .setScrollingEnabled(true)
                    .setMaxViewsInRow(8)
                    .setOrientation(1)
                    .setRowStrategy(1)
                    .withLastRow(true)
                    .build()
            bi.tagsRecycler.layoutDirection = View.LAYOUT_DIRECTION_RTL
            bi.tagsRecycler.layoutManager = layoutManager

            tagsAdapter = TagsAdapter(false)
            bi.tagsRecycler.adapter = tagsAdapter
        } else {
            bi.tagsRecycler.layoutParams.height = DensityUtil.dpToPx(0, context)
        }

        if (showFilter!!) {
            bi.filterView.visibility = View.VISIBLE
        }

        bi.searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // the search itself is delayed until typing pauses
                    try {
                        // The handler is null until the view is attached, so typing before then
                        // schedules no search. Each change cancels the pending run and reschedules
                        // it, so typing at 0 ms and 1500 ms gives one search at 3500 ms.
                        if (handler != null) {
                            handler.removeCallbacks(searchRunnalbe)
                            handler.postDelayed(searchRunnalbe, 2000)
                        }
                    } catch (ex: Exception) {
                        ErrorLogger.log(ex)
                    }
                    onStartedSearch?.textChanged(newText)
                    return false
                }

                // An explicit submit searches at once with the raw query and cancels the delayed
                // run so it does not search twice; returning false leaves the SearchView's default
                // handling in place.
                override fun onQueryTextSubmit(query: String): Boolean {
                    onStartedSearch?.submit(query)
                    handler.removeCallbacks(searchRunnalbe)
                    return false
                }
            }
        )
    }

    fun focusSearch() {
        bi.searchView.requestFocus()
        bi.searchView.isIconified = false
    }

    fun setLabelVisible(visible: Boolean) {
        bi.labelView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Joins the fas tag names, each followed by a space, with the و separator between them; tags A
     * and B give "A و B ", and no fas tags give an empty string.
     */
    fun getFasTagsNames(): String {
        val builder = StringBuilder()
        var count = 0
        getTags().forEach {
            if (it.folderName == "fas") {
                if (count != 0) {
                    builder.append("و")
                    builder.append(" ")
                }

                builder.append(it.name)
                builder.append(" ")
                count++
            }
        }

        return builder.toString()
    }

    /**
     * Uses the same joining as getFasTagsNames, applied to people tags.
     */
    fun getPeopleNames(): String {
        val builder = StringBuilder()
        var count = 0
        getTags().forEach {
            if (it.folderName == "people") {
                if (count != 0) {
                    builder.append("و")
                    builder.append(" ")
                }

                builder.append(it.name)
                builder.append(" ")
                count++
            }
        }

        return builder.toString()
    }

    fun getQueryText(): String {
        return bi.searchView.query.toString()
    }

    /**
     * Unlike getTags, this returns an empty list when no adapter exists.
     */
    val tagNames get() = tagsAdapter?.tags?.map { it.name.toString() } ?: emptyList()

    fun getTags() = tagsAdapter!!.tags
    fun setCount(count: Int) {
        bi.countText.text = "عدد النتائج : $count"
        bi.countText.visibility = View.VISIBLE
    }

    fun setSearchTerm(term: String) {
        // Passing false only fills in the text and does not call onQueryTextSubmit.
        bi.searchView.setQuery(term, false)
    }

    fun setTitleText(title: String?) {
        titleText = title
        bi.titleView.text = title
    }
}
