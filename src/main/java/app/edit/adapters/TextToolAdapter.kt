/*
 * Lists six text tools for a RecyclerView in EditActivity, each row an icon and a label. The two
 * companion lists are read at the same adapter position, so they must keep the same length and
 * order, and the row count follows the icon list. Holders receive the adapter's weak activity
 * reference. Binding takes both the Glide host and the label string from it.
 */
package app.edit.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.bumptech.glide.Glide
import app.ui.adapters.EditImageViewHolder2 as TextToolViewHolder
import java.lang.ref.WeakReference

class TextToolAdapter(editActivity: EditActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activityRef = WeakReference(editActivity)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TextToolViewHolder
        val editActivityRef = holder.editActivityRef
        Glide.with(editActivityRef.get()!! as FragmentActivity)
            .load(textDrawableResIds[holder.adapterPosition])
            .into(holder.binding.optionButton)
        // Both lines need the activity to still be reachable through the weak reference. The label
        // is resolved through the activity's resources, not the parent view's context.
        holder.binding.optionText.text = (editActivityRef.get() as EditActivity?)!!.getString(textNameResIds[holder.adapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_image_main, parent, false)
        return TextToolViewHolder(view, activityRef)
    }

    override fun getItemCount(): Int {
        return textDrawableResIds.size
    }

    companion object {
        val textNameResIds = listOf(
            R.string.add_text,
            R.string.add_text_with_bg,
            R.string.text_prop,
            R.string.text_font,
            R.string.text_to_image,
            R.string.duplicate_text
        )

        /**
         * The add_text and add_text_with_bg tools share the add_text icon, so positions 0 and 1
         * differ only by label.
         */
        val textDrawableResIds = listOf(
            R.drawable.add_text,
            R.drawable.add_text,
            R.drawable.strokecolor,
            R.drawable.font_change,
            R.drawable.transform_text,
            R.drawable.duplicate
        )
    }
}
