package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.progress.ProgressForwarder
import app.viewholders.StickerItemHolder
import com.bumptech.glide.Glide
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.StickerSection

/**
 * The sticker picker's strip of sections (StickersFragment). [progress] is the position picked;
 * a click (the card's ProgressForwarder) stores it, tells [listener] and redraws the strip, and
 * the fragment is told the picked section's id (onTabSelected).
 */
class ProgressController(
    private val items: ArrayList<Any>,
    private val host: listeners.ProgressListener
) : RecyclerView.Adapter<StickerItemHolder>() {

    var progress: Int = 0

    /** Hears the position picked and hands the section's id to the fragment. */
    val listener: Any = object : app.listeners.ProgressListener {
        override fun onProgress(progress: Int) {
            val section = items.getOrNull(progress) as? StickerSection ?: return
            host.onTabSelected(section.id)
        }
    }

    fun refreshProgress() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_section, parent, false)
        return StickerItemHolder(view).apply { viewModel = ProgressForwarder(this@ProgressController) }
    }

    override fun onBindViewHolder(holder: StickerItemHolder, position: Int) {
        val section = items[position] as? StickerSection
        holder.stickerSection = section
        holder.binding.cardTitle.text = section?.name ?: ""
        Glide.with(holder.itemView).load(section?.image).into(holder.binding.cardImage)
        // the picked section stands out
        holder.itemView.alpha = if (position == progress) 1f else 0.5f
    }

    override fun getItemCount(): Int = items.size
}
