package preview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapters.ResultAdapter
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse

/**
 * The templates an image search matched, in the response's order, two columns like the other
 * result lists. The response is set by the caller before the fragment is added.
 */
class SearchResultFragment : Fragment() {

    var searchResponse: ImageSearchResponse? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Added over the current screen: an opaque, clickable list keeps touches off the views below.
        list.setBackgroundColor(Color.WHITE)
        list.isClickable = true
        val adapter = ResultAdapter(0, requireActivity())
        val response = searchResponse
        // A response without data shows an empty list.
        val refs = if (response?.items != null) response.getRefs() else ArrayList()
        adapter.updateItems(refs, ArrayList(), true)
        list.adapter = adapter
        return list
    }
}
