/*
 * Hosts a search screen backed by RefSearchViewModel. setupViews starts a background load of the
 * search data, wires the search header's callbacks to the view model's search, and observes
 * results and loading state. Results reach showResults through SearchCallback and are drawn into a
 * two-column staggered grid. The loading-state observers rerun the search and hide the
 * empty-results container. binding is set in setupViews and cleared in onDestroyView, so any
 * handler that dereferences it with !! must run only while the view exists.
 */
package app.imagesearch

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.SearchPageBinding
import app.callbacks.NumberSelectListener
import app.callbacks.SearchListener
import app.callbacks.SearchRequestListener
import app.search.SearchDialog
import app.dispatch2.CallbackDispatcher
import app.home.adapters.ResultAdapter
import app.search.RefSearchViewModel
import app.search.LoadRefsCoroutine
import app.colors.ClickDispatcher
import app.ui.CallbackWrapper as UiCallbackWrapper
import app.ui.fragment.BaseBindingFragment
import app.utils.showBalloon
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords
import com.google.android.gms.internal.measurement.k3_2
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchFragment : BaseBindingFragment(), SearchListener, NumberSelectListener,
    SearchRequestListener {
    /**
     * Created on first access and scoped to this fragment; it is public so the SearchCallback
     * classes can call search and read query.
     */
    val viewModel by lazy { ViewModelProvider(this)[RefSearchViewModel::class.java] }

    /**
     * Non-null only between setupViews and onDestroyView; the callbacks read it through !!, and
     * that throws outside this window.
     */
    var binding: SearchPageBinding? = null

    private var adapter: ResultAdapter? = null
    private val viewHelper = k3_2(3)
    /**
     * When true, setupViews opens the filter dialog right away, and SearchCallback2 no longer
     * moves focus back to the search field.
     */
    var filtersOpen = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; a missing key
        // reads as false.
        filtersOpen = requireArguments().getBoolean("withFiltersOpen")
    }

    override fun onDestroyView() {
        // The footer is handed over before binding is nulled, because binding!! would throw after
        // that.
        viewHelper.l(binding!!.footer)
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        viewHelper.n()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewHelper.o()
    }

    override fun getPriority() = 0
    override fun onBackPressed() = false


    override fun getLayoutId(): Int {
        return R.layout.fragment_templates_search
    }


    /**
     * The search keeps the stored query and tags and swaps in the chosen number. Once the view is
     * gone, the null check skips the search, while items!! throws if null is passed.
     */
    override fun onNumberSelected(items: Int?) {
        if (binding != null) {
            viewModel.search(viewModel.query, binding!!.searchHeader.tags, items!!)
        }
    }

    override fun onSearchRequested() {
        viewModel.search(viewModel.query, binding!!.searchHeader.tags, binding!!.searchHeader.number)
    }


    override fun showFilterPanel() {
        val dialog =
            SearchDialog(
                requireActivity(),
                CallbackDispatcher(this, 14)
            )
        dialog.show()

    }

    override fun setupViews() {
        binding = getBinding() as SearchPageBinding
        val searchViewModel = viewModel
        // The start time and the trace are both passed to LoadRefsCoroutine.
        val nano = System.nanoTime()
        // If startTrace throws, the error goes to k_2.t and the load receives a null trace.
        val trace: Trace? = try {
            FirebasePerformance.startTrace("db_loading_search")
        } catch (e: java.lang.Exception) {
            app.internal.k_2.t(e)
            null
        }
        // This runs on the IO dispatcher in viewModelScope, so the load outlives the view and is
        // cancelled only when the view model is cleared.
        searchViewModel.viewModelScope.launch(Dispatchers.IO) { LoadRefsCoroutine(searchViewModel, nano, trace)() }
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // fill gaps.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding!!.resultsList.setLayoutManager(manager)
        binding!!.resultsList.setItemAnimator(DefaultItemAnimator())

        binding!!.searchHeader.searchListener = this

        binding!!.searchHeader.adapter!!.listener = this
        binding!!.searchHeader.setTitleText("البحث")

        binding!!.searchHeader.setOnNumbersClicked(this)


        // A typed search uses the trimmed header text; for example, "  cat " searches for "cat"
        // with the current tags and number.
        binding!!.searchHeader.setOnStartedSearch {
            viewModel.search(binding!!.searchHeader.getQueryText().trim(), binding!!.searchHeader.tags, binding!!.searchHeader.number)
        }
        binding!!.container.setOnClickListener(ClickDispatcher(this, 5))
        if (activity != null) {
            viewHelper.c(binding!!.footer, activity)
        }
        requireActivity().showBalloon(
            "explain_search_filter_v1",
            binding!!.searchHeader.bi.iconView,
            "هل تعلم 🤓 أنك لو دوس هنا ممكن تفلتر نتائج البحث باكتر من ممثل او فيلم ؟",
            80
        )

        // the second hint only comes once the filter hint has been shown
        if (requireContext().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
                .getBoolean("explain_search_filter_v1", false)
        ) {
            requireActivity().showBalloon(
                "explain_search_panel_v1",
                binding!!.searchHeader.bi.closeIcon,
                "هل تعلم 🤓 إنك لو عايز تمبلت بعدد معين تقدر تختار الرقم أو إلى ما لا نهاية عشان يرجع البحث زي ما كان؟",
                80
            )
        }
        // The three observers are tied to viewLifecycleOwner, so they stop with the view. The
        // casts make the typed callbacks fit the wrapper's (Any?) -> Any? parameter.
        viewModel.results.observe(
            viewLifecycleOwner, UiCallbackWrapper(
                SearchCallback(
                    this
                ) as (Any?) -> Any?, 9
            )
        )
        // There are two separate observers on loadingState: this one reruns the search, and the
        // next one hides the empty-results container.
        viewModel.loadingState.observe(
            viewLifecycleOwner, UiCallbackWrapper(
                SearchCallback2(
                    this
                ) as (Any?) -> Any?, 9
            )
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner, UiCallbackWrapper(
                SearchCallback3(
                    this
                ) as (Any?) -> Any?, 9
            )
        )
        // The header's searchListener was set to this fragment above, so this call reaches
        // showFilterPanel and opens the SearchDialog.
        if (filtersOpen) {
            binding!!.searchHeader.searchListener?.showFilterPanel()
        }
    }

    /**
     * The adapter is created once and attached only when the list holds a different one. Then refs
     * and words are pushed in, and the query text and tag names are set for the adapter.
     */
    fun showResults(refs: RefsAndWords) {
        if (adapter == null) {
            adapter = ResultAdapter(0, requireActivity())
        }
        if (binding!!.resultsList.adapter !== adapter) binding!!.resultsList.adapter = adapter
        adapter!!.updateItems(refs.refs, refs.words, true)
        adapter!!.setSearch(
            binding!!.searchHeader.bi.searchView.query.toString(),
            3,
            binding!!.searchHeader.getTagNames()
        )
        // Both a null list and an empty list show a count of zero. Only a non-empty list scrolls
        // back to the top; for example, 12 refs set the count to 12 and jump to position 0.
        if (refs.refs == null || refs.refs!!.isEmpty()) {
            binding!!.searchHeader.setCount(0)
        } else {
            binding!!.searchHeader.setCount(refs.refs!!.size)
            try {
                binding!!.resultsList.scrollToPosition(0)
            } catch (e: java.lang.Exception) {
                app.internal.k_2.t(e)
            }
        }
        binding!!.searchHeader.showProgress(false)
        // The empty-results container shows only for a non-null empty list; a null list hides it,
        // just like a non-empty one.
        if (refs.refs != null && refs.refs!!.isEmpty()) {
            binding!!.container.visibility = View.VISIBLE
        } else {
            binding!!.container.visibility = View.GONE
        }
    }

    companion object {
        const val INITIAL_MODE = 0
    }
}
