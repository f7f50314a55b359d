/*
 * Backs a settings row with a switch, where the holder is both the binding's view model and the
 * switch's change listener. A user press flips the item's checked state and label, then reports
 * the item id to SettingsFragment. So onAdapterItemSelected must be that fragment, and item must
 * be set before any press.
 */
package app.ui.adapters

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchItemBinding
import com.zenvato.alaWad3k.kot.model.other.SettingItem
import listeners.AdapterItemListener
import app.fragments.SettingsFragment
import views.ViewUtils

class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view),
    CompoundButton.OnCheckedChangeListener {
    lateinit var onAdapterItemSelected: AdapterItemListener
    lateinit var item: SettingItem

    val binding: SwitchItemBinding =
        androidx.databinding.DataBindingUtil.bind<SwitchItemBinding>(view)!!

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only user presses are reported, not programmatic changes
        if (buttonView?.isPressed == true) {
            toggleCheck(false)
            (onAdapterItemSelected as SettingsFragment).onSettingItemClicked(item.id)
        }
    }

    /**
     * Rows without hasCheck stay unchanged. The label shows nameRes when checked and
     * disabledNameRes otherwise. With updateSwitch false the switch is not set, because after a
     * press it has already changed.
     */
    fun toggleCheck(updateSwitch: Boolean) {
        val item: SettingItem = this.item
        if (item.hasCheck) {
            this.item.isChecked = !item.isChecked
            val item2: SettingItem = this.item
            binding.labelView.setText(
                if (item2.isChecked) item2.nameRes else item2
                    .disabledNameRes
            )
            if (updateSwitch) {
                binding.toggleSwitch.isChecked = this.item.isChecked
            }
        }
    }

    init {
        binding.viewModel = this
        binding.executePendingBindings()
        binding.toggleSwitch.setOnCheckedChangeListener(this)
        ViewUtils.prepareRoot(binding.rootLayout)
    }
}
