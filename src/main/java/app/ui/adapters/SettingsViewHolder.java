/*
 * Holds a settings row and the SwitchItemBinding obtained by binding its view once when the holder
 * is created.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwitchItemBinding;

import com.zenvato.alaWad3k.R;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final SwitchItemBinding binding;

    /**
     * @param view the view
     */
    public SettingsViewHolder(View view) {
        super(view);
        int state = SwitchItemBinding.DEFAULT_STATE;
        // The cast requires the view to be inflated from a layout whose binding is
        // SwitchItemBinding.
        binding = (SwitchItemBinding) androidx.databinding.DataBindingUtil.bind(view);
    }

}
