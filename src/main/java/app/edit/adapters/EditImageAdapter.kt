/*
 * Builds a fixed eight-row RecyclerView menu of image-edit options, each row showing an icon and a
 * label. The icon list and the companion's label list are read at the same position, so they must
 * stay index-aligned, and the row count comes from the icon list. Each holder gets the adapter's
 * weak reference to the activity. Binding later uses that reference to get a Glide request
 * manager.
 */
package app.edit.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import app.imageedit2.EditImageMainHolder
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

class EditImageAdapter(editActivity: EditActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index-aligned with nameResIds. Position 3, for example, pairs R.drawable.stretching with
     * R.string.stretch.
     */
    val drawableResIds = listOf(
        R.drawable.edit_image,
        R.drawable.vertical_flip,
        R.drawable.swirl,
        R.drawable.stretching,
        R.drawable.blur,
        R.drawable.black_and_white,
        R.drawable.scissors,
        R.drawable.filters
    )

    val activityRef = WeakReference(editActivity)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EditImageMainHolder
        val optionNameId = nameResIds[position]
        val drawableId = drawableResIds[position]

        // Binding needs the activity to still be reachable through the holder's weak reference,
        // because get()!! throws once it has been cleared.
        val requestManager = Glide.with(holder.editActivity.get()!! as FragmentActivity)
        requestManager.load(drawableId).into(holder.binding.optionButton)
        holder.binding.optionText.setText(optionNameId)

        val divider: View = holder.binding.optionSeparator
        divider.visibility = View.VISIBLE
        // The separator is reset to VISIBLE above because recycled holders keep their last state.
        // Only positions 0 and 7, the two ends of the eight rows, hide it.
        if (holder.adapterPosition == 0) { // first
            divider.visibility = View.INVISIBLE
        } else if (holder.adapterPosition == 7) {  // last
            divider.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_edit_image_main, parent, false)
        return EditImageMainHolder(view, activityRef)
    }

    override fun getItemCount(): Int {
        return drawableResIds.size
    }

    companion object {
        val nameResIds = listOf(
            R.string.edit_image,
            R.string.flip,
            R.string.deep_web,
            R.string.stretch,
            R.string.blur,
            R.string.black_and_white,
            R.string.cut,
            R.string.filters
        )
    }
}
