/*
 * Holds one list row for a sticker section and registers itself with the generated binding as its
 * model, then forces an immediate rebind so the row reflects the holder from construction.
 */
package app.viewholders

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.kot.model.other.StickerSection
import app.listeners.ProgressListener
import app.binding.ItemCardBinding
import app.binding.StickerSectionBinding

class StickerItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    var viewModel: ProgressListener? = null
    var stickerSection: StickerSection? = null
    val binding = DataBindingUtil.bind<ItemCardBinding>(view)!!

    init {
        with(binding as StickerSectionBinding) {
            mCardModel = this@StickerItemHolder
            // The dirty flags are guarded by the binding's own lock; setting bit 1 marks the model
            // variable as changed.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            // Notifies observers of the binding, then executePendingBindings evaluates the dirty
            // expressions now rather than on the next frame.
            notifyChange()
            executePendingBindings()
        }
    }

}
