package app.ui

import android.view.View
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity

/**
 * A delayed step of the main screen: kind 0 hides the announcement line once it has been read.
 */
class MainActivityAction(val activity: NewMainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> activity.bi.announcmentTV.visibility = View.GONE
        }
    }
}
