/*
 * Turns LiveData values into screen updates for LibraryDetailsFragment, with one instance created
 * for each observed stream and the value cast according to kind.
 */
package app.library.details

import android.widget.Toast
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords

// kind 0 shows loaded results, any other kind shows a message as a toast
class ResultHandler(
    val owner: LibraryDetailsFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // Only the results stream is registered with kind 0, so the value is expected to
                // be a RefsAndWords.
                val words = o as RefsAndWords
                owner.adapter.updateItems(words.refs, words.words, true)
                val query = owner.binding6!!.mSearchHeader.bi.searchView.query.toString()
                // Passes the header's current query and tags to the adapter so its matching
                // follows what the header shows.
                owner.adapter.setSearch(query, 1, owner.binding6!!.mSearchHeader.getTagNames())
                // A null or empty refs list sets the count to 0; 12 refs set it to 12 and scroll
                // the list back to the top.
                val refs = words.refs
                if (refs != null) {
                    if (refs.isEmpty()) {
                        owner.binding6!!.mSearchHeader.setCount(0)
                    } else {
                        owner.binding6!!.mSearchHeader.setCount(refs.size)
                        try {
                            owner.binding6!!.mResultsList.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    owner.binding6!!.mSearchHeader.setCount(0)
                }
                // Turns off the progress indicator that setupViews and onQueryChange switched on.
                owner.binding6!!.mSearchHeader.showProgress(false)
            }

            else -> {
                val it = o as String
                Toast.makeText(owner.context, it, Toast.LENGTH_LONG).show()
            }
        }
    }
}
