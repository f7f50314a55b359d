/*
 * Serves one of two lists, chosen by mode: the edit-image option menu of EditActivity or the link
 * list of NewMainActivity. The primary constructor is private, so the secondary constructors are
 * the only way in. As a result mode is only 0 or 1, and activityRef holds the matching activity.
 * Item count, view type, layout choice and binding all branch on mode. They read their data from
 * static sources: EditActivity's option lists or Link.getLinks().
 */
package app.edit.adapters

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.other.Link
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.bumptech.glide.Glide
import app.ui.adapters.EditImageViewHolder
import app.ui.adapters.LinkViewHolder
import java.lang.ref.WeakReference

class EditMenuAdapter private constructor(
    val mode: Int, // 0 = edit menu, 1 = links
    val activityRef: WeakReference<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Constructor for the edit menu
     */
    constructor(activity: EditActivity) : this(0, WeakReference<Any?>(activity))

    /**
     * Constructor for the links list
     */
    constructor(activity: NewMainActivity) : this(1, WeakReference<Any?>(activity)) {
        Link.getLinks()
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> EditActivity.imageOptions.size
            else -> Link.getLinks().size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            // A link whose second value is empty is a header. Pair("Title", "") gets view type
            // -50, and any non-empty second value gets 0.
            1 -> if ((Link.getLinks()[position] as Pair<String, String>).second == "") -50 else 0
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as EditImageViewHolder
                val view: View = holder.itemView

                Glide.with(view).load(EditActivity.imageOptions[holder.adapterPosition]).into(holder.binding.optionButton)
                val imageOptionNames = EditActivity.imageOptionNames
                // Each name entry is a string resource id stored as a Number, converted to Int for
                // getString.
                val id = (imageOptionNames[holder.adapterPosition] as Number).toInt()
                holder.binding.optionText.text = view.context.getString(id)

                // Only the final row hides its separator, which is position 7 with eight names.
                // The check uses the size of the names list, not imageOptions.
                if (holder.adapterPosition == imageOptionNames.size - 1) {
                    holder.binding.optionSeparator.visibility = View.INVISIBLE
                } else {
                    holder.binding.optionSeparator.visibility = View.VISIBLE
                }
            }

            else -> {
                holder as LinkViewHolder
                val link = (Link.getLinks()[holder.adapterPosition] as Pair<String, String>)
                // For example, Pair("Site", "x") shows the title "Site : " and the link "x". A
                // header sets only the title.
                val isHeader = link.second == ""

                if (isHeader) {
                    holder.titleView.text = link.first
                } else {
                    holder.linkView.text = link.second
                    holder.titleView.text = link.first + " : "
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_image_main, parent, false)
                // The star-typed reference is cast to the type the holder expects. The constructor
                // that set the mode determines which activity it holds.
                return EditImageViewHolder(view, activityRef as WeakReference<EditActivity?>)
            }

            else -> {
                // -50 is the header type returned by getItemViewType, so header rows inflate the
                // header layout.
                val layoutId = if (viewType == -50) R.layout.link_item_header else R.layout.link_item
                val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                return LinkViewHolder(view, activityRef as WeakReference<NewMainActivity?>)
            }
        }
    }
}
