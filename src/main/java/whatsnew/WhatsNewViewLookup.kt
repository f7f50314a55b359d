/*
 * Callable view finder that returns a child of the what's-new view by a fixed index: 0 is the
 * balloons view, 1 the content layout, 2 the features recycler view, 3 the primary button, 4 the
 * secondary button read as a TextView, and any other index the title text view. It fits wherever a
 * no-argument function returning Any? is expected. Each invoke calls findViewById again, and the
 * caller must cast the result.
 */
package whatsnew

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew

class WhatsNewViewLookup(private val whatsNew: WhatsNew, private val index: Int) : () -> Any? {

    /**
     * Index 4 gives the secondary button; every other index gives the title.
     */
    fun findTextView(): TextView {
        return when (index) {
            4 -> whatsNew.view.findViewById<TextView>(R.id.secondary_button)
            else -> whatsNew.view.findViewById<TextView>(R.id.title_text_view)
        }
    }

    override fun invoke(): Any? {
        return when (index) {
            0 -> whatsNew.view.findViewById<BalloonsView>(R.id.whats_new_balloons_view)
            1 -> whatsNew.view.findViewById<View>(R.id.content_layout)
            2 -> whatsNew.view.findViewById<RecyclerView>(R.id.whats_new_features_recycler_view)
            3 -> whatsNew.view.findViewById<Button>(R.id.primary_button)
            // Index 4 and the fallback both go through findTextView, which checks the index again.
            4 -> findTextView()
            else -> findTextView()
        }
    }
}
