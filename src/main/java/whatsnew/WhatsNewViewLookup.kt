package whatsnew

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew

/**
 * index selects which child view invoke returns: 0 to 3 map to fixed views, and every other value
 * maps to a text view.
 */
class WhatsNewViewLookup(private val whatsNew: WhatsNew, private val index: Int) : () -> Any? {

    fun findTextView(): TextView {
        return when (index) {
            // Index 4 returns the secondary button typed as a TextView, and any other index,
            // negatives included, returns the title.
            4 -> whatsNew.view.findViewById<TextView>(R.id.button_secondary)
            else -> whatsNew.view.findViewById<TextView>(R.id.text_view_title)
        }
    }

    override fun invoke(): Any? {
        return when (index) {
            0 -> whatsNew.view.findViewById<BalloonsView>(R.id.balloons_view)
            1 -> whatsNew.view.findViewById<View>(R.id.layout_content)
            2 -> whatsNew.view.findViewById<RecyclerView>(R.id.recycler_view_feature)
            3 -> whatsNew.view.findViewById<Button>(R.id.button_primary)
            4 -> findTextView()
            else -> findTextView()
        }
    }
}
