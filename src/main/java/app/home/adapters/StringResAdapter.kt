package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionItemBinding
import app.edit.listeners.OptionChooseListener
import app.ui.adapters.OptionViewHolder
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.StringDrawRes

/**
 * The rows of an options list (CreationMainFragment): each row shows an option's icon and text,
 * and a "new" badge for new ones; a tap tells [listener] the list's [kind] and the row's position.
 */
class StringResAdapter(
    private val kind: Int,
    private val items: List<StringDrawRes>,
    private val listener: OptionChooseListener
) : RecyclerView.Adapter<OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_creation_option, parent, false)
        return OptionViewHolder(kind, view, listener)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        val binding = DataBindingUtil.getBinding<OptionItemBinding>(holder.itemView) ?: return
        binding.optionLabel.setText(item.string)
        binding.optionImage.setImageResource(item.drawableRes)
        binding.badge.visibility = if (item.isNew) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = items.size
}
