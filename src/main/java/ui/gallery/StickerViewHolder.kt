/*
 * Holds one sticker cell. bindTo stores the file and host and loads the file into the image with
 * Glide, center-cropped over a placeholder color, and a tap on the image hands the stored file to
 * AlbumsFragment.clickListener.
 */
package ui.gallery

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import com.bumptech.glide.Glide
import java.io.File

class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private var file: File? = null
    private var host: Any? = null

    private val stickerImage: ImageView = view.findViewById(R.id.sticker_image)

    init {
        stickerImage.setOnClickListener(this)
    }


    fun bindTo(file: File?, host: Any?) {
        this.file = file
        this.host = host


        Glide.with(stickerImage.context)
                .load(file)
                .centerCrop()
                .placeholder(R.color.colorBlackSemitrans)
                .into(stickerImage)
    }

    override fun onClick(v: View) {
        // A holder that was never bound with a host ignores taps.
        if (host != null) {
            AlbumsFragment.clickListener?.onFileClicked(file as File)
        }
    }


}
