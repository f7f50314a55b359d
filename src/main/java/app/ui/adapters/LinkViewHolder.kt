/*
 * Shows a link row whose title and link views are looked up once, in the constructor. Clicks on
 * the card go to ClickDispatcher with index 12, and long clicks go to LongClickActionListener with
 * index 3. Both listeners receive the holder itself, while activityRef holds the screen weakly.
 */
package app.ui.adapters

import app.listeners.LongClickActionListener
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import app.colors.ClickDispatcher
import java.lang.ref.WeakReference

class LinkViewHolder(
    itemView: View,
    val activityRef: WeakReference<*>
) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    val linkView: TextView = itemView.findViewById(R.id.link)


    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val cardView = itemView.findViewById<CardView>(R.id.card)
        // The shared listeners pick their action by the given index
        cardView.setOnClickListener(ClickDispatcher(this, 12))
        cardView.setOnLongClickListener(LongClickActionListener(this, 3))
    }
}
