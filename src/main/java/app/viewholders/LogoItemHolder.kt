/*
 * Holds one list row for a logo, binding its view through data binding and handing the generated
 * binding this holder as its model, so layout expressions can read viewModel and logo.
 */
package app.viewholders

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.kot.model.db.LogoModel
import app.listeners.ItemListener
import app.binding.StickerItemBinding2
import app.binding.StickerItemBindingImpl

class LogoItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    var viewModel: ItemListener? = null
    var logo: LogoModel? = null
    /**
     * The !! throws if the view has no data binding, so rows must come from a data-bound layout.
     */
    val binding = DataBindingUtil.bind<StickerItemBinding2>(view)!!

    init {
        with(binding as StickerItemBindingImpl) {
            mStickerModel = this@LogoItemHolder
            // Marks every binding expression dirty so they re-evaluate against this holder.
            invalidateAll()
        }
    }

}
