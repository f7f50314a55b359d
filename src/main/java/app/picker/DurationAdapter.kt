/*
 * Lists fixed duration choices with one entry preselected, using a short or a long set picked at
 * construction. Each holder gets a DurationListener that wraps this adapter. Each row is bound to
 * its Duration, and its text is styled by that entry's chosen state.
 */
package app.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import app.ui.applySelectionStyle

class DurationAdapter(val showSelection: Boolean,
                      val onDurationChoose: IndexListener,
                      private val isShortMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val durations: ArrayList<Duration> = ArrayList()

    init {
        // The short set offers 3, 5 and 8 minutes with 5 chosen, and reports 5 (that entry's
        // minutes) to onDurationChoose during construction. The long set preselects 4 without
        // calling the listener.
        if (isShortMode) {
            durations.add(Duration("٣ دقايق", 3, false))
            durations.add(Duration("٥ دقايق", 5, true))
            durations.add(Duration("٨ دقايق", 8, false))
            onDurationChoose.onIndexChanged(5);

        } else {
            durations.add(Duration("دقيقه", 1, false))
            durations.add(Duration("دقيقتين", 2, false))
            durations.add(Duration("٤ دقايق", 4, true))
            durations.add(Duration("٦ دقايق", 6, false))
            durations.add(Duration("٨ دقايق", 8, false))
            durations.add(Duration("١٠ دقايق", 10, false))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val remain = DurationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.duration_view_holder, parent, false), showSelection, DurationListener(this), isShortMode);
        return remain
    }

    override fun getItemCount() = durations.size

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
         val h = p0 as DurationViewHolder
        h.bind(durations[p1]);
        // The holder's isCompact is this adapter's isShortMode.
        h.binding.text.applySelectionStyle(durations[p1].isChosen, 17f, true, h.isCompact);

    }

}
