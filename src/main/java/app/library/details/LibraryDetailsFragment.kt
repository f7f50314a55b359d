/*
 * Shows the library items described by a LibraryDetailsRequest in a two-column grid and lets the
 * user search among them. setupViews binds the layout and observes the view model's results and
 * messages through two ResultHandler instances. It then fills the list from one of three sources:
 * items carried in the request, a content database query when from is 1, or a query chosen by the
 * request's parent. Results come back through the view model to ResultHandler, which updates the
 * adapter and the header. The request must be set before setupViews runs; if it is missing, the
 * fragment pops itself off the back stack.
 */
package app.library.details

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.GetFromRealmRequest
import com.zenvato.alaWad3k.kot.model.other.LibraryDetailsRequest
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb
import app.cards.query.FasQueryType
import app.home.adapters.ResultAdapter
import app.meme.fragments.ModelDispatcher
import app.ui.CallbackWrapper
import app.ui.fragment.BaseBindingFragment
import app.binding.SearchResultsBinding3
import template.details.ListResultCallback
import com.google.android.gms.internal.measurement.k3_2
import app.search.SearchViewModel as LibraryViewModel
import logging.Logger
import search.SearchLauncher
import listeners.LibraryEventListener
import listeners.SearchListener

class LibraryDetailsFragment() : BaseBindingFragment(), SearchListener {
    /**
     * Stays null when only the no-argument constructor is used, as when the system re-creates the
     * fragment, and setupViews then leaves the screen.
     */
    var request: LibraryDetailsRequest? = null
    /**
     * ResultHandler also reads this binding, so it is valid only between setupViews and
     * onDestroyView.
     */
    var binding6: SearchResultsBinding3? = null
    val viewModel: LibraryViewModel by lazy {
        ViewModelProvider(this).get(LibraryViewModel::class.java)
    }
    /**
     * Assigned in setupViews and read by ResultHandler when results arrive.
     */
    lateinit var adapter: ResultAdapter
    var listener: LibraryEventListener? = null
    val lifecycleHelper = k3_2(3)

    companion object{
        const val ZERO_VALUE = 0
    }
    override fun getLayoutId(): Int
        = R.layout.fragment_library_details

    /**
     * The no-argument primary constructor remains for the system to re-create the fragment, and a
     * re-created fragment loses request and listener.
     */
    constructor(request: LibraryDetailsRequest) : this() {
        this.request = request
    }

    constructor(request: LibraryDetailsRequest, listener: LibraryEventListener?) : this() {
        this.request = request
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding6 = null
    }

    override fun onSearchSubmit(s: String?) {
        Logger.instance.log("Asdasdasd  " + request?.query +
                " ${request?.parent}" +
                "   ${request?.isGenre}" +
                "   ${request?.from}" +
                "   ${request?.id}")
        // Navigation runs only when isSafeToNavigate allows it, and the current request goes along
        // with the header's tag names.
        if (isSafeToNavigate()) SearchLauncher.launchSearch(
            requireContext(),
            s,
            1,
            binding6!!.mSearchHeader.getTagNames(),
            request)
    }

    override fun onQueryChange(s: String?) {
        // The progress indicator stays on until ResultHandler receives the next results value.
        binding6!!.mSearchHeader.showProgress(true)
        viewModel.search(s!!)
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun setupViews() {
        binding6 = getBinding() as SearchResultsBinding3
        val request = request
        // The local copy lets the compiler treat request as non-null for the rest of the method.
        if (request == null) {
            popBackStackSafely()
            return
        }
        // Kind 0 handles result lists and kind 1 handles message strings.
        viewModel.results.observe(this, CallbackWrapper(
            ResultHandler(this, 0), 3))
        viewModel.messages.observe(this, CallbackWrapper(
            ResultHandler(this, 1), 3))
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // fill gaps.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding6!!.mResultsList.layoutManager = manager
        binding6!!.mResultsList.itemAnimator = DefaultItemAnimator()
        adapter = ResultAdapter(ZERO_VALUE, requireActivity())
        // The same listener check decides whether selection mode is enabled at the end of the
        // method.
        if (listener != null) adapter.listener = ModelDispatcher(this,1)
        binding6!!.mResultsList.adapter = adapter
        val search = request.name
        binding6!!.mSearchHeader.setTitleText(search)
        binding6!!.mSearchHeader.onStartedSearch = this
        binding6!!.mSearchHeader.showProgress(true)
        activity?.let {
            lifecycleHelper.c(binding6!!.mEmptyLayout, it)
        }
        binding6!!.mSearchHeader.setSearchTerm(request.searchQueryString)
        val header = binding6!!.mSearchHeader
        // Expanding the search view and then clearing focus leaves the field open without keeping
        // focus.
        header.bi.searchView.requestFocus()
        header.bi.searchView.setIconified(false)
        try {
            header.bi.searchView.clearFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when {
            // Order matters: items already in the request win over the from value, and from 1 wins
            // over the parent-based query.
            request.items.size > 0 -> {
                viewModel.items.addAll(request.items)
                viewModel.results.value = RefsAndWords(viewModel.items, arrayListOf())

            }
            // With from 1, only parent "fas" queries the database, using fas_type for a genre and
            // fas_id otherwise, for example isGenre true with id 7 gives fas_type with 7. Any
            // other parent publishes the current view-model items.
            request.from == 1 -> {
                val realmRequest = if (request.parent == "fas") {
                    val type = if (!request.isGenre) {
                        FasQueryType.fas_id
                    } else {
                        FasQueryType.fas_type
                    }
                    GetFromRealmRequest(type, ZERO_VALUE, request.id)
                } else null
                if (realmRequest == null) {
                    viewModel.results.value = RefsAndWords(viewModel.items, arrayListOf())
                } else {
                    ContentDb.instance.getContentList(
                        realmRequest,
                        ListResultCallback(1, viewModel, "")
                    )
                }
            }
            else -> {
                // Each known parent queries by its own id type unless isGenre is set; a genre then
                // asks for all. Template uses request.query when one is present.
                val itemsRealmQuery: GetFromRealmRequest? = when (request.parent) {
                    "template" -> {
                        var type = FasQueryType.all
                        if (request.query != null) {
                            type = request.query!!
                        }
                        GetFromRealmRequest(type, ZERO_VALUE, request.id)
                    }
                    "category" -> {
                        val type = if (!request.isGenre) {
                            FasQueryType.category_id
                        } else {
                            FasQueryType.all
                        }
                        GetFromRealmRequest(type, ZERO_VALUE, request.id)
                    }
                    "fas" -> {
                        val type = if (!request.isGenre) {
                            FasQueryType.fas_id
                        } else {
                            FasQueryType.all
                        }
                        GetFromRealmRequest(type, ZERO_VALUE, request.id)
                    }
                    "people" -> {
                        val type =
                            if (!request.isGenre) FasQueryType.people_id else FasQueryType.all
                        GetFromRealmRequest(type, ZERO_VALUE, request.id)
                    }
                    else -> {
                        null
                    }
                }
                // For an unknown parent, no query runs and a message goes to messages, which
                // ResultHandler shows as a toast.
                if (itemsRealmQuery == null) {
                    viewModel.messages.value = "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631 \u062d\u062a\u064a \u064a\u062a\u0645 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u062a\u0631\u064a\u0646\u062f"
                } else {
                    // Unlike the from 1 branch, this call passes the parent and the current search
                    // string to the callback.
                    ContentDb.instance.getContentList(
                        itemsRealmQuery, request.parent, ListResultCallback(1, viewModel, request.searchQueryString)
                    )
                }
            }
        }
        if (listener != null) binding6!!.mSearchHeader.enableSelectionMode()
    }
}
