/*
 * Builds a square sticker cell whose side is the screen width divided by 4.5, with 1 dp padding,
 * and sends image clicks to MultiActionClickListener with the fragment and this holder.
 */
package app.creation

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiActionClickListener
import app.util.DensityUtils
import com.zenvato.alaWad3k.R
import java.io.File

class StickerViewHolder(itemCategory: CreateBackgroundFragment, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val stickerImage: ImageView
    var imageFile: File? = null

    init {
        val padding = DensityUtils.dpToPx(itemView.context, 1)
        val screenWidth = DensityUtils.screenWidth(itemView.context).toDouble()

        stickerImage = itemView.findViewById(R.id.sticker_image)

        val onItemClick = MultiActionClickListener(3, itemCategory, this)

        stickerImage.setOnClickListener(onItemClick)

        // The width is truncated to whole pixels, so a 1080 px screen gives 240.
        val width = (screenWidth / 4.5).toInt()

        stickerImage.layoutParams.width = width
        stickerImage.layoutParams.height = width
        stickerImage.setPadding(padding, padding, padding, padding)
        // The changed layout params take effect only after a new layout pass.
        stickerImage.requestLayout()
    }
}
