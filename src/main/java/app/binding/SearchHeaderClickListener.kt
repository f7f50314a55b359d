package app.binding

import android.view.View
import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader

class SearchHeaderClickListener(private val key: Int) : View.OnClickListener {
    @JvmField
    var header: SearchHeader? = null

    override fun onClick(v: View) {
        // key 0 and key 1 (the icon and the message) both go to the screen's own filter panel:
        // the search opens its dialog, the stickers search its category list.
        header!!.searchListener?.showFilterPanel()
    }
}
