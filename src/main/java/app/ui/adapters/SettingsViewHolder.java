package app.ui.adapters;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.q1_2;

import app.binding.SettingItemBindingBase;

import com.zenvato.alaWad3k.R;

public final class SettingsViewHolder extends q1_2 {
    public final SettingItemBindingBase binding;

    /**
     * @param view the view
     */
    public SettingsViewHolder(View view) {
        super(view);
        int state = SettingItemBindingBase.DEFAULT_STATE;
        DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.b_2.a;
        // The binding is built over the view passed in, so that view is expected to come from
        // R.layout.item_settigns.
        binding = (SettingItemBindingBase) androidx.databinding.e_2.x(null, view, R.layout.item_settigns);
    }

}
