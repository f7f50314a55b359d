package app.edit.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import com.zenvato.alaWad3k.kot.model.other.EditOptionItem
import app.gesture2.ButtonClickListener
import app.colors.MultiTypeAdapter
import app.edit.listeners.OptionChooseListener

class EditOptionHolder(val optionsBinding: MultiTypeAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item: EditOptionItem? = null
    val itemBinding: ImageCardBinding

    init {
        // b_2.a must return an ImageCardBinding for this view. A null result or a different type
        // throws here.
        itemBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)!! as ImageCardBinding
        val onTouchListener: ButtonClickListener = NoOpTouchListener()
        // The holder is set on the listener after the listener is attached, so no touch can arrive
        // before the holder exists.
        itemBinding.container.setOnTouchListener(onTouchListener)

        // the listener needs the holder it belongs to
        onTouchListener.viewHolder = this
        // a tap (the touch's click) opens the option's tool in the screen the list belongs to
        itemBinding.container.setOnClickListener { item?.let { (optionsBinding.data as OptionChooseListener).onOptionSelected(0, it.id) } }
    }
}
