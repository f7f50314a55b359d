/*
 * Shows the choice items that BitmapUtils.kindsOf returns for the game given at construction, with
 * one KindViewHolder per item inflated from a single layout.
 */
package app.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import app.codec.holder.BitmapUtils
import app.spy.ChoiceItem
import app.spy.GuessingGame

class KindAdapter(game: GuessingGame, val isCompact: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var kinds = arrayListOf<ChoiceItem>()

    init {
        kinds = BitmapUtils.kindsOf(game)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holders get a null listener and the adapter's compact flag, and viewType is ignored.
        val remain = KindViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fas_kind_view_holder, parent, false), isCompact, null)
        return remain
    }

    override fun getItemCount() = kinds.size


    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val h = p0 as KindViewHolder;
        val kind = kinds[p1];
        h.bind(kind);
    }

}
