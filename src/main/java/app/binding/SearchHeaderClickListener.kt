package app.binding

import android.view.View
import app.dispatch2.CallbackDispatcher
import app.search.SearchDialog
import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader

class SearchHeaderClickListener(private val key: Int) : View.OnClickListener {
    @JvmField
    var header: SearchHeader? = null

    override fun onClick(v: View) {
        // key 0 forwards to the search listener. Any other key opens the dialog, but only when
        // searchListener is set.
        if (key == 0) {
            header!!.searchListener?.showFilterPanel()
        } else {
            if (header!!.searchListener != null) {
                val d = SearchDialog(
                    header!!.context,
                    0,
                    CallbackDispatcher(header!!.searchListener!!, 14)
                )
                d.show()
            }
        }
    }
}
