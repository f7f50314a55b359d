/*
 * Builds the settings screen from a list of SettingItem, giving each row one of three forms by its
 * cellType: a logout row, an empty spacer row, or a regular row with a label, an icon or toggle,
 * and an arrow. The same onClickInterface is handed to every regular and logout holder on bind, so
 * taps from those rows reach one listener. Spacer rows reuse the regular layout and are shrunk and
 * hidden when bound.
 */
package app.home.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.LogoutViewHolder
import app.ui.adapters.SettingViewHolder
import app.ui.adapters.SettingsViewHolder
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.CellType
import com.zenvato.alaWad3k.kot.model.other.SettingItem
import androidx.core.content.ContextCompat
import listeners.AdapterItemListener
import app.util.DensityUtils

class SettingsAdapter(
    val items: ArrayList<SettingItem>,
    val onClickInterface: AdapterItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val defaultViewType = 100
    val emptyViewType = 200
    val logoutViewType = 300

    /**
     * Any cellType other than logout or empty gets the regular row.
     */
    override fun getItemViewType(position: Int) = when (items[position].cellType) {
        CellType.logout -> logoutViewType
        CellType.empty -> emptyViewType
        else -> defaultViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SettingViewHolder -> {
                val item = items[position]
                holder.apply {
                    onAdapterItemSelected = onClickInterface
                    this.item = item
                    binding.apply {
                        // The toggle and the icon are alternatives; hasCheck decides which one of
                        // the two is visible.
                        toggleSwitch.isVisible = item.hasCheck
                        iconView.isVisible = !item.hasCheck
                        if (item.string.isEmpty()) {
                            // With no literal string, the label comes from a resource picked by
                            // state: nameRes when checked, disabledNameRes when not.
                            labelView.setText(if (item.isChecked) item.nameRes else item.disabledNameRes)
                        } else {
                            labelView.text = item.string
                        }
                        // Set on every bind, because a reused holder may still show the previous
                        // item's state.
                        toggleSwitch.isChecked = item.isChecked
                        arrowView.setImageResource(item.drawableRes)
                        if (item.cellType == CellType.logout) {
                            labelView.setTextColor(Color.RED)
                            arrowView.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            iconView.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        } else {
                            // Both branches set all three colors, so nothing carries over when a
                            // holder is reused.
                            labelView.setTextColor(Color.parseColor("#242424"))
                            arrowView.setColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_IN);
                            iconView.setColorFilter(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.colorAccent
                                ), PorterDuff.Mode.SRC_IN
                            );
                        }
                    }
                }
            }
            is SettingsViewHolder -> {
                holder.binding.apply {
                    // Turns the regular layout into a blank gap. It gets a transparent background
                    // and a height from DensityUtils.dpToPx(context, 10). It is made INVISIBLE, so
                    // the gap still takes space, and it is disabled.
                    rootLayout.setBackgroundColor(0)
                    rootLayout.apply {
                        layoutParams.height = DensityUtils.dpToPx(toggleSwitch.context, 10)
                        isInvisible = true
                        isEnabled = false
                    }
                }
            }
            is LogoutViewHolder -> {
                // Logout rows get only the listener; nothing from the SettingItem is bound to
                // them.
                holder.listener = onClickInterface
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            defaultViewType -> {
                val inflateView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_settigns, parent, false)

                SettingViewHolder(inflateView)
            }
            logoutViewType -> {
                val inflateView = LayoutInflater.from(parent.context).inflate(
                    R.layout.logoout_viewholder,
                    parent,
                    false
                )
                LogoutViewHolder(inflateView)
            }
            else -> {
                val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_settigns, parent, false)
                SettingsViewHolder(inflateView)
            }
        }
    }
}
