/*
 * Shows each RefModel as a fixed-size image in a RecyclerView and reports a tap with its model to
 * the listener. RecyclerView calls onCreateViewHolder to build a bare ImageView sized width by
 * height, then onBindViewHolder to fill it for a position. Holders are reused, so each bind loads
 * the new thumbnail and replaces the click handler.
 */
package app.creation.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvato.alaWad3k.kot.model.db.RefModel
import listeners.LibraryEventListener

/**
 * A strip of template thumbnails, each [width] by [height] pixels; a tap hands the template to
 * [listener].
 */
class ThumbnailAdapter(
    val models: List<RefModel>,
    val width: Int,
    val height: Int,
    val listener: LibraryEventListener
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder>() {

    class ThumbHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = models.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = RecyclerView.LayoutParams(width, height)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // One density-independent pixel, rounded down: density 1.0 gives 1 px, 2.75 gives 2 px,
        // and anything below 1.0 gives 0, which means no padding.
        val padding = (parent.resources.displayMetrics.density).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        return ThumbHolder(imageView)
    }

    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        val model = models[position]
        Glide.with(holder.imageView).load(model.getThu()).into(holder.imageView)
        holder.imageView.setOnClickListener { listener.onRefSelected(model) }
    }
}
