package app.ui.background

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.binding.ProgressItemBinding
import com.zenvato.alaWad3k.kot.model.db.RefModel

import app.util.DensityUtils

import listeners.LibraryEventListener

internal class BackgroundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{

    val binding: ProgressItemBinding

    /**
     * Must be assigned before the first click, because onClick reads it.
     */
    lateinit var refModel: RefModel

    /**
     * Must be assigned before the first click, or onClick throws.
     */
    lateinit var onRefChosen: LibraryEventListener

    init {
        binding =  androidx.databinding.DataBindingUtil.bind<ProgressItemBinding>(itemView)!!
        binding.ar.scaleType = ImageView.ScaleType.CENTER_CROP
        // Converts 1 dp to pixels at the current density.
        val padding = DensityUtils.dpToPx(
            itemView.context,
            1
        )
        binding.ar.setPadding(padding, padding, padding, padding)

        binding.ar.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        onRefChosen.onRefSelected(refModel)

    }
}
