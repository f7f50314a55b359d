/*
 * Hosts a search screen backed by FasSearchViewModel. setupViews reads the stored user's logos,
 * starts a background load of the search data, wires the header to the view model's search, and
 * observes results and loaded state through the FilterSearchObserver classes. showResults draws
 * the results into a two-column staggered grid. Both the results adapter and the header adapter
 * report selections to onRefSelected. onRefSelected forwards each selection to refListener and
 * pops this fragment.
 */
package app.imagesearch

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.SearchPageBinding
import listeners.LibraryEventListener
import app.callbacks.NumberSelectListener
import app.callbacks.SearchListener
import app.callbacks.SearchRequestListener
import app.home.adapters.ResultAdapter
import app.library.details.LibraryDetailsFragment
import app.meme.fragments.ModelDispatcher
import app.search.FasSearchViewModel
import app.search.RoomRefsCallback
import app.cards.query.LoadRandomSubsidiariesContinuation
import app.ui.CallbackWrapper as UiCallbackWrapper
import app.ui.fragment.BaseBindingFragment
import app.ui.newTransaction
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.LibraryDetailsRequest
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.google.android.gms.internal.measurement.k3_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class TemplatesSearchFragment : BaseBindingFragment(), SearchListener, NumberSelectListener,
    SearchRequestListener, LibraryEventListener {
    /**
     * Created on first access and scoped to this fragment; it is public so the observer classes
     * can reach it.
     */
    val viewModel by lazy { ViewModelProvider(this)[FasSearchViewModel::class.java] }
    var binding: SearchPageBinding? = null

    private val viewHelper = k3_2(3)
    override fun onDestroyView() {
        // The footer is handed over before binding is nulled, because binding!! would throw after
        // that.
        viewHelper.l(binding!!.footer)
        binding = null
        super.onDestroyView()
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false

    }

    private var adapter: ResultAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_templates_search
    }

    override fun onStart() {
        viewHelper.n()
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
        viewHelper.o()

    }

    /**
     * The search keeps the stored query and tags and replaces the header's number with the chosen
     * one.
     */
    override fun onNumberSelected(items: Int?) {
        viewModel.search(viewModel.query, binding!!.searchHeader.tags, items!!)
    }

    override fun onSearchRequested() {
        viewModel.search(viewModel.query, binding!!.searchHeader.tags, binding!!.searchHeader.number)

    }


    /**
     * If no refListener is set, the selection is dropped, but the fragment still leaves the back
     * stack.
     */
    override fun onRefSelected(model: RefModel?) {
        refListener?.onRefSelected(model)
        popBackStackSafely()
    }

    /**
     * Assigned by whoever opens this fragment; while it is null, a selection only closes the
     * screen.
     */
    var refListener: LibraryEventListener? = null


    override fun showFilterPanel() {
        val request =
            LibraryDetailsRequest(
                "إختار تصنيف",
                1,
                "fas",
                true
            )
        request.from = 1
        // The fragment is added on top in R.id.overall_frag rather than replacing it.
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        newTransaction(activity)
            .add(R.id.overall_frag, LibraryDetailsFragment(request, ModelDispatcher(this@TemplatesSearchFragment, 2)))
            .commitAllowingStateLoss()
    }

    override fun setupViews() {
        binding = getBinding() as SearchPageBinding
        val searchViewModel = viewModel
        // Takes the logos of the first stored user, or an empty list when there is no user; this
        // read runs on the calling thread before the background load starts.
        val logos = UserDb.getInstance().userDao.getAll().firstOrNull()?.logosList ?: emptyList()
        val startTime = System.nanoTime()
        // loads the search data in the background, not bound to this fragment's lifecycle
        GlobalScope.launch(Dispatchers.IO) { LoadRandomSubsidiariesContinuation(-1, RoomRefsCallback(searchViewModel, logos, startTime), null).invokeSuspend(Unit) }
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding!!.resultsList.layoutManager = manager
        binding!!.resultsList.itemAnimator = DefaultItemAnimator()
        binding!!.searchHeader.searchListener = this
        binding!!.searchHeader.adapter!!.listener = this
        // Focus goes to the search field at once, and the close icon is hidden on this screen.
        binding!!.searchHeader.requestSearchViewFocus()
        binding!!.searchHeader.setTitleText("بحث الاستيكرز")
        binding!!.searchHeader.bi.closeIcon.visibility = View.GONE

        binding!!.searchHeader.setOnNumbersClicked(this)

        binding!!.searchHeader.setOnStartedSearch {
            viewModel.search(binding!!.searchHeader.getQueryText().trim(), binding!!.searchHeader.tags, binding!!.searchHeader.number)
        }
        if (activity != null) {
            viewHelper.c(binding!!.footer, activity)
        }

        // Both observers follow viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.results.observe(viewLifecycleOwner, UiCallbackWrapper(FilterSearchObserver(this), 8))
        viewModel.loadedState.observe(viewLifecycleOwner, UiCallbackWrapper(FilterSearchObserver2(this), 8))
    }

    /**
     * Accepts null. The adapter is created once, and its listener is this fragment so that tapping
     * a result reaches onRefSelected. Words are passed as an empty list on every update.
     */
    fun showResults(refs: ArrayList<RefModel>?) {
        if (adapter==null){
            adapter = ResultAdapter(0, requireActivity()).apply { listener = this@TemplatesSearchFragment }
        }
        if (binding!!.resultsList.adapter !== adapter) {
            binding!!.resultsList.adapter = adapter
        }
        adapter!!.updateItems(refs, arrayListOf(), true)
        adapter!!.setSearch(binding!!.searchHeader.bi.searchView.query.toString(), 4, binding!!.searchHeader.getTagNames())

        // A null or empty list stops the progress indicator and shows zero; otherwise the count is
        // the list size, for example 7 for seven refs. Unlike SearchFragment, this does not scroll
        // the list or toggle an empty-results container.
        if (refs.isNullOrEmpty()) {
            binding!!.searchHeader.showProgress(false)
            binding!!.searchHeader.setCount(0)
        } else {
            binding!!.searchHeader.setCount(refs.size)

            binding!!.searchHeader.showProgress(false)
        }

    }


    companion object {
        const val INITIAL_MODE = 0
    }
}
