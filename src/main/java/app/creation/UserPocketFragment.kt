/*
 * Shows the current user's liked templates in a two-column staggered grid and lets the header
 * search view filter them. setupViews fills in any liked entry whose name is blank from the local
 * template database and saves the user in the background if anything changed. It then refills the
 * shared AppConstants.pendingRequests list with the likes, and that list becomes both the
 * adapter's items and the view model's userItems. Query changes either reset model.results to that
 * full list or start a TemplateSearchTask whose callback feeds model.results, which setupViews
 * observes. setupViews must run before these callbacks, since it registers this fragment with the
 * header and sets the binding they read.
 */
package app.creation

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.account.UserAccount
import app.async.TemplateSearchTask
import app.binding.SearchListBaseBinding
import app.data.ContentDbHelper
import app.home.adapters.ResultAdapter
import app.init.AppConstants
import listeners.SearchListener
import search.SearchLauncher
import app.search.MultiSearchCallback
import app.search.SearchViewModel
import app.ui.CallbackWrapper
import app.ui.fragment.BaseBindingFragment
import app.work.BoundLambda
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.bumptech.glide.d_2

class UserPocketFragment : BaseBindingFragment(), SearchListener {
    /**
     * Set in setupViews and cleared in onDestroyView, so it is non-null only while the view
     * exists, and every !! on it depends on that.
     */
    private var searchBinding: SearchListBaseBinding? = null
    private val model: SearchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.fragment_user_pocket
    override fun getPriority(): Int = 0

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchBinding = null
    }


    lateinit var adapter: ResultAdapter

    override fun onSearchSubmit(query: String?) {
        val actType = 2
        SearchLauncher.launch(requireContext(), query, actType, searchBinding!!.headerView.getTagNames(), null)
    }

    override fun onQueryChange(query: String?) {
        // A null query throws here; empty text shows every liked item (with an empty second list)
        // instead of running a search.
        model.query = query!!
        if (query.isEmpty()) {
            model.results.setValue(
                RefsAndWords(
                    model.userItems, ArrayList()
                )
            )
        } else {
            // The previous task is handed to d_2.e before being replaced, and the new one is
            // stored in model.searchTask so the next keystroke can hand it over the same way.
            d_2.e(model.searchTask)
            TemplateSearchTask(false, model.query, model.userItems, MultiSearchCallback(model, 2), ArrayList(), 11).also { model.searchTask = it }.execute()
        }
    }


    override fun setupViews() {
        searchBinding = getBinding<SearchListBaseBinding>()
        val listBinding = searchBinding!!
        // Two columns, laid out top to bottom.
        val lm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        listBinding.listView.layoutManager = lm
        listBinding.listView.itemAnimator = DefaultItemAnimator()
        adapter = ResultAdapter(0, requireActivity())

        // fill in the template details if the name is missing
        val withMissing = UserAccount.getCurrentUser()
        var misChanged = false
        // Entries are force-unwrapped, so a null entry throws. Only entries with a null or empty
        // name whose template loads get name, version and image size copied, and misChanged
        // records whether any did.
        for (t in withMissing.userLikes) {
            if (t!!.name.isNullOrEmpty()) {
                val r = ContentDbHelper.loadTemplate(t.id)
                if (r != null) {
                    val template = r.template
                    t.name = template.name
                    t.ver = template.ver
                    t.imageWidth = template.imageWidth.toLong()
                    t.imageHeight = template.imageHeight.toLong()
                    misChanged = true
                }
            }
        }
        // The shared list is cleared and refilled, so earlier contents are dropped and other
        // holders of the same list see the current likes.
        val itemList2 = AppConstants.pendingRequests
        itemList2.clear()
        itemList2.addAll(withMissing.userLikes)
        // Saves the user only when at least one entry was filled in.
        if (misChanged) UserDb.setUserAsync(withMissing)

        adapter.updateItems(itemList2, ArrayList(), true)
        // The adapter starts with the header's current query text and tag names so it matches what
        // the search view already shows.
        val query = searchBinding!!.headerView.bi.searchView.query.toString()
        adapter.setSearch(query, 2, searchBinding!!.headerView.getTagNames())
        listBinding.listView.adapter = adapter

        searchBinding!!.headerView.setCount(itemList2.size)
        searchBinding!!.headerView.onStartedSearch = this
        model.userItems = itemList2
        // Tied to the view lifecycle, so result updates stop reaching the list after
        // onDestroyView.
        model.results.observe(viewLifecycleOwner, CallbackWrapper(BoundLambda(this, 6), 0))
    }
}
