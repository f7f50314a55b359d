package preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.SearchResultsBinding2
import app.home.adapters.ResultAdapter
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse

/**
 * The templates an image search matched (fragment_image_search_results): their count in the header
 * and the list in the response's order, best first, two columns like the other result lists. The
 * response is set by the caller before the fragment is added.
 */
class SearchResultFragment : Fragment() {

    var searchResponse: ImageSearchResponse? = null

    var binding: SearchResultsBinding2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bi = DataBindingUtil.inflate<SearchResultsBinding2>(inflater, R.layout.fragment_image_search_results, container, false)
        binding = bi
        bi.resultsList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val adapter = ResultAdapter(0, requireActivity())
        val response = searchResponse
        // A response without data shows an empty list.
        val refs = if (response?.items != null) response.getRefs() else ArrayList()
        adapter.updateItems(refs, ArrayList(), false)
        bi.resultsList.adapter = adapter
        bi.header.setTitleText(getString(R.string.image_search_results))
        bi.header.setCount(refs.size)
        return bi.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
