/*
 * Binds a gallery photo cell with the holder as view model and adds the click effect. The cell is
 * square at a quarter of the device width, so 1080 gives 270 by 270. photoItem is lateinit and
 * must be assigned before it is read.
 */
package app.ui.adapters

import androidx.databinding.DataBindingUtil
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseRelativeBinding
import app.screen.getDeviceWidth
import app.views.applyClickEffect
import com.zenvato.alaWad3k.kot.model.other.PhotoItem
import ui.gallery.GalleryListener

class PhotoViewHolder(view: View, val listener: GalleryListener) : RecyclerView.ViewHolder(view) {
    val binding: BaseRelativeBinding = DataBindingUtil.bind<BaseRelativeBinding>(view)!!
    lateinit var photoItem:PhotoItem
    init {
        binding.viewModel = this
        binding.executePendingBindings()
        binding.rootLayout.applyClickEffect()
        val w = view.context.getDeviceWidth() / 4
        binding.rootLayout.layoutParams.width = w
        binding.rootLayout.layoutParams.height = w
        binding.rootLayout.requestLayout()
    }


}
