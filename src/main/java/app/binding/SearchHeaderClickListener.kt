package app.binding

import android.view.View
import app.search.SearchCallback
import app.search.SearchDialog
import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader

class SearchHeaderClickListener(private val key: Int) : View.OnClickListener {
    @JvmField
    var header: SearchHeader? = null

    override fun onClick(v: View) {
        // key 0 forwards to the search listener. Any other key opens the dialog, but only when
        // dialogView is set.
        if (key == 0) {
            header!!.searchListener?.onSearchClicked()
        } else {
            if (header!!.dialogView != null) {
                val d = SearchDialog(
                    header!!.context,
                    header!!.dialogStyle,
                    SearchCallback(header!!, 1)
                )
                d.show()
            }
        }
    }
}
