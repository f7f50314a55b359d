package app.creation

import listeners.LibraryEventListener
import com.zenvato.alaWad3k.kot.model.db.RefModel

/**
 * Forwards a RefModel selected in one of the fragment's lists to [ComicBgFragment.showRefModel].
 */
class ModelCallback(
    val fragment: ComicBgFragment,
    val type: Int
) : LibraryEventListener {
    override fun onRefSelected(selected: RefModel?) {
        val model = selected!!
        // Both branches behave the same. Type 1 comes from listTwo's adapter and type 2 from
        // listOne's.
        if (type == 1) {
            // ListTwo selection -> show ref model for editing
            fragment.showRefModel(model)
        } else {
            // ListOne selection -> show ref model for editing
            fragment.showRefModel(model)
        }
    }
}
