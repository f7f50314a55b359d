package app.imagesearch

import com.zenvato.alaWad3k.kot.model.other.RefsAndWords

/** Shows each result list of the sticker search; a null result shows an empty list. */
class FilterSearchObserver(private val fragment: TemplatesSearchFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        fragment.showResults(it as ArrayList<com.zenvato.alaWad3k.kot.model.db.RefModel>?)
    }
}

/** Every emission of the loading state reruns the sticker search with the header's tags and number. */
class FilterSearchObserver2(private val fragment: TemplatesSearchFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        fragment.viewModel.search(
            fragment.viewModel.query,
            fragment.binding!!.searchHeader.tags,
            fragment.binding!!.searchHeader.number
        )
    }
}
