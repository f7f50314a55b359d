/*
 * Adds the selected ref as a tag in the fragment's search header. It then reruns the search with
 * the stored query, the updated tags and the current number.
 */
package app.imagesearch

import listeners.LibraryEventListener
import com.zenvato.alaWad3k.kot.model.db.RefModel

class SearchRefListener(private val receiverField: SearchFragment) :
    LibraryEventListener {
    override fun onRefSelected(model: RefModel?) {
        receiverField.binding!!.searchHeader.addTag(model!!);
        receiverField.viewModel.search(
            receiverField.viewModel.query,
            receiverField.binding!!.searchHeader.tags,
            receiverField.binding!!.searchHeader.number
        )
    }

}
