/*
 * Builds a search bar header from a data-bound layout: the constructors inflate the binding and
 * read the XML flags, and setup() then shapes the layout from those flags and wires the
 * SearchView. Submitting runs searchRunnalbe, which passes the trimmed query to onStartedSearch,
 * while every text change goes to its onQueryChange. When chips are enabled, the header owns a
 * NavigationAdapter whose item list is the tag list that addTag edits and that tags, getTagNames,
 * fasTagsNames and peopleNames read. Without chips the adapter stays null, so getTagNames is the
 * only one of those tag members that does not throw.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel

import app.home.adapters.NavigationAdapter
import app.binding.SearchBaseBinding
import listeners.NumbersListener
import listeners.QueryListener
import listeners.SearchListener
import app.util.DensityUtils

/**
 * Search bar header. Every constructor inflates the binding and reads the XML flags; setup() runs
 * from the code constructors, and from onFinishInflate once inflation is done.
 */
class SearchHeader : RelativeLayout {

    /**
     * Assigned by inflateBinding in every constructor; its root is attached as this header's
     * child.
     */
    lateinit var bi: SearchBaseBinding
    var queryListener: QueryListener? = null
    private var titleText: String? = null
    private var compact: Boolean? = null
    var number = 11
    var onNumbersClicked: NumbersListener? = null
    var onStartedSearch: SearchListener? = null
    /** The search screen that owns this header: the header's filter clicks open its filter panel. */
    var searchListener: app.callbacks.SearchListener? = null
    private var chipsEnabled: Boolean? = null
    private var showIcon: Boolean? = null
    var adapter: NavigationAdapter? = null

    // Hands the trimmed query to the search listener.
    var searchRunnalbe: Runnable = Runnable {
        // An exception thrown here, including one from the listener, is printed and swallowed
        // instead of propagating into the SearchView callback.
        try {
            onStartedSearch?.onSearchSubmit(bi.searchView.query.toString().trim())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding(attrs)
        setup()
    }

    constructor(context: Context?) : super(context) {
        inflateBinding(null)
        setup()
    }

    /**
     * Used for XML inflation: setup() is left to onFinishInflate, which runs after the layout's
     * children are added.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(attrs)
    }

    /**
     * With null attrs obtainStyledAttributes holds no values, so every getter returns its default:
     * title null, compact true, and chips, icon and both shadow flags false.
     */
    private fun inflateBinding(attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing attachToParent true makes the inflated layout a child of this header rather than
        // a detached view.
        bi = DataBindingUtil.inflate(
            inflater,
            R.layout.searach_header_view, this, true
        )
        bi.searchHeader = this
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchHeader)
        titleText = typedArray.getText(0)?.toString()
        compact =
            typedArray.getBoolean(4, true)
        val disableShadow: Boolean =
            typedArray.getBoolean(2, false)
        val disableBottomShadow: Boolean =
            typedArray.getBoolean(1, false)
        chipsEnabled =
            typedArray.getBoolean(5, false)
        showIcon =
            typedArray.getBoolean(3, false)
        // The TypedArray must be recycled after its last read; nothing reads it afterwards.
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setup()
    }

    /**
     * Each call builds a new NavigationAdapter when chips are enabled, so calling it again
     * replaces the adapter and the tag list it holds.
     */
    fun setup() {
        bi.emptyView.text = titleText
        // Needs the flags set by inflateBinding; each !! throws if they are still null.
        if (!compact!!) {
            // Non-compact headers hide the results row and fix the root to a height of 100 dp,
            // converted through DensityUtils.
            bi.resultsRecycler.visibility = GONE
            bi.rootLayout.layoutParams.height = DensityUtils.dpToPx(context, 100)
        }
        if (chipsEnabled!!) {
            bi.closeIcon.visibility = View.VISIBLE
            // Chips layout for the selected tags, laid out right to left.
            val manager = ChipsLayoutManager.newBuilder(context)
                .setChildGravity(Gravity.LEFT)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(8)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_FILL_VIEW)
                .withLastRow(true)
                .build()
            ViewCompat.setLayoutDirection(bi.resultsRecycler, View.LAYOUT_DIRECTION_RTL)
            bi.resultsRecycler.layoutManager = manager
            adapter = NavigationAdapter(false)
            bi.resultsRecycler.adapter = adapter
        } else {
            // Without chips the results row collapses to zero height and adapter stays null, which
            // makes tags, addTag and the name getters throw.
            bi.resultsRecycler.layoutParams.height = DensityUtils.dpToPx(context, 0)
        }
        if (showIcon!!) {
            bi.iconView.visibility = View.VISIBLE
        }
        bi.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Drops any pending post of searchRunnalbe on this view so the search runs once,
                // right now; returning true marks the submit as handled so SearchView skips its
                // own default action.
                removeCallbacks(searchRunnalbe)
                searchRunnalbe.run()
                return true
            }

            // Each change of the text goes to the owner's in-list search; returning false leaves
            // the rest of typing to SearchView's default handling.
            override fun onQueryTextChange(newText: String?): Boolean {
                onStartedSearch?.onQueryChange(newText)
                return false
            }
        })
    }

    fun requestSearchViewFocus() {
        bi.searchView.requestFocus()
        // setIconified(false) expands the SearchView into its text field in addition to focusing
        // it.
        bi.searchView.setIconified(false)
    }

    fun setCount(count: Int) {
        // The label ends with the count, e.g. count 7 gives text ending in ": 7".
        bi.titleView.text = "عدد النتائج : $count"
        bi.titleView.visibility = View.VISIBLE
    }

    fun setSearchTerm(query: String) {
        // submit is false, so the field is filled without calling onQueryTextSubmit and no search
        // starts.
        bi.searchView.setQuery(query, false)
    }

    fun setTitleText(b: String?) {
        // Kept in titleText too, so a later setup() call shows this text instead of the XML one.
        titleText = b
        bi.emptyView.text = b
    }

    /**
     * Casts the adapter's items; throws when adapter is null (chips disabled) or when the items
     * are not an ArrayList.
     */
    val tags: ArrayList<RefModel>
        get() = adapter!!.items as ArrayList<RefModel>

    /**
     * Unlike tags, returns an empty list when adapter is null instead of throwing.
     */
    fun getTagNames(): List<String> {
        if (adapter == null) {
            return listOf()
        }
        val modelList: ArrayList<RefModel> = adapter!!.items as ArrayList<RefModel>
        val names: MutableList<String> = ArrayList(modelList.size)
        for (model in modelList) {
            names.add(model.name.toString())
        }
        return names
    }

    /**
     * A people tag whose id matches an existing people tag is not added; a fas tag first removes
     * every fas tag already present, so at most one remains; other tags are always appended,
     * duplicates included. Example: [fas A, people 3, fas B] plus fas C removes index 2, then
     * index 0, leaving [people 3, fas C].
     */
    fun addTag(tag: RefModel) {
        var add = true
        val tags = adapter!!.items as ArrayList<RefModel>
        for (model in tags) {
            if (model.folderName == "people" && tag.folderName == "people"
                && tag.id == model.id
            ) {
                add = false
            }
        }
        val fas = tag.folderName == "fas"
        if (fas) {
            // Walks backwards so each removeAt leaves the indices still to visit unchanged, and
            // notifyItemRemoved gets the position the item had when it was removed.
            for (k in tags.indices.reversed()) {
                if (tags[k].folderName == "fas") {
                    tags.removeAt(k)
                    adapter!!.notifyItemRemoved(k)
                }
            }
        }
        if (add) {
            tags.add(tag)
            // The new tag is last, so its position is size - 1.
            adapter!!.notifyItemInserted(tags.size - 1)
        }
    }

    /**
     * Joins the names of fas tags in list order, with the connector before every name after the
     * first and a space after each, e.g. names A and B give "A و B "; empty when there are none.
     * Reads through tags, so it throws without chips.
     */
    val fasTagsNames: String
        get() {
            val names = StringBuilder()
            var counter = 0
            for (model in tags) {
                if (model.folderName == "fas") {
                    if (counter != 0) {
                        names.append("و ")
                    }
                    names.append(model.name)
                    names.append(" ")
                    counter++
                }
            }
            return names.toString()
        }
    /**
     * Same joining as fasTagsNames, applied to people tags.
     */
    val peopleNames: String
        get() {
            val names = StringBuilder()
            var counter = 0
            for (model in tags) {
                if (model.folderName == "people") {
                    if (counter != 0) {
                        names.append("و ")
                    }
                    names.append(model.name)
                    names.append(" ")
                    counter++
                }
            }
            return names.toString()
        }

    fun showProgress(show: Boolean) {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        bi.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Returns the raw text; unlike the submitted query it is not trimmed.
     */
    fun getQueryText(): String {
        return bi.searchView.query.toString()
    }

    /** The screen told the number picked with the header's numbers button. */
    var numberSelectListener: app.callbacks.NumberSelectListener? = null

    /**
     * Stores into numberSelectListener; the onNumbersClicked property is a separate field with a
     * different listener type and is left unchanged.
     */
    fun setOnNumbersClicked(listener: app.callbacks.NumberSelectListener) {
        numberSelectListener = listener
    }

    /** [action] runs each time a search is submitted from the header. */
    fun setOnStartedSearch(action: () -> Unit) {
        // Replaces any earlier onStartedSearch; the submitted text is dropped and text changes no
        // longer reach any listener.
        onStartedSearch = object : SearchListener {
            override fun onSearchSubmit(s: String?) = action()
            override fun onQueryChange(s: String?) = Unit
        }
    }

    /** Shows the label of a screen opened to pick an item (the older copy's setLabelVisible(true)). */
    fun enableSelectionMode() {
        bi.messageView.visibility = View.VISIBLE
    }
}
