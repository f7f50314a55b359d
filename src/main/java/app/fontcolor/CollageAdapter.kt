/*
 * Lists the collage options from CollageFragment's shared collageOptionsArray for two hosts: kind
 * 0 means a CollageFragment, and any other kind means a CreateBackgroundFragment. Item count and
 * binding are the same for both. Only holder creation differs, passing the host activity plus
 * false for kind 0 and true otherwise. The fragment must be the type the kind implies, or the cast
 * throws.
 */
package app.fontcolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.creation.CreateBackgroundFragment
import app.ui.adapters.CollageViewHolder
import com.zenvato.alaWad3k.R

class CollageAdapter(val kind: Int, val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both branches return the same size.
     */
    override fun getItemCount(): Int {
        if (kind == 0)
            return CollageFragment.collageOptionsArray.size
        return CollageFragment.collageOptionsArray.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (kind == 0) {
            bindItem(viewHolder as CollageViewHolder, i)
        } else {
            bindItem(viewHolder as CollageViewHolder, i)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (kind == 0) {
            return createItemHolder(viewGroup)
        }
        return createItemHolder(viewGroup)
    }

    fun bindItem(viewHolder: CollageViewHolder, i: Int) {
        // Position i indexes the shared list directly, so the list must not shrink between
        // counting and binding.
        viewHolder.bind2(CollageFragment.collageOptionsArray.get(i))
    }

    fun createItemHolder(viewGroup: ViewGroup): CollageViewHolder {
        if (kind == 0) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.collage_item, viewGroup, false)
            // activity must not return null here, or !! throws.
            return CollageViewHolder(
                view,
                (fragment as CollageFragment).activity!!,
                false
            )
        }
        // Same layout as kind 0; only the host and the flag differ.
        val view2 = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.collage_item, viewGroup, false)
        return CollageViewHolder(
            view2,
            (fragment as CreateBackgroundFragment).requireActivity(),
            true
        )
    }
}
