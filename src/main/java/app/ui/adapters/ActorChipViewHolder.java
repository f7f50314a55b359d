/*
 * Holds one chip row and binds its layout to this holder, so layout expressions can reach the
 * listener and refModel. It can also hide the right-hand delete icon.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.KeywordChipBindingImpl;
import app.binding.ToolbarItemBinding;
import app.home.adapters.ActorChipListener;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.db.RefModel;

public final class ActorChipViewHolder extends RecyclerView.ViewHolder {
    public final ToolbarItemBinding binding;
    public final ActorChipListener listener;
    public RefModel refModel;

    public ActorChipViewHolder(View view, boolean hideDeleteButton, ActorChipListener listener) {
        super(view);
        this.listener = listener;
        int state = ToolbarItemBinding.DEFAULT_STATE;
        this.binding = (ToolbarItemBinding) androidx.databinding.DataBindingUtil.bind(view);

        // This cast needs the bound layout to use KeywordChipBindingImpl, else it throws
        // ClassCastException.
        KeywordChipBindingImpl binding = (KeywordChipBindingImpl) this.binding;

        binding.mViewModel = this;
        // The whole binding is marked changed, so the rebind applies the new value.
        binding.invalidateAll();

        if (hideDeleteButton) {
            // 8 is View.GONE, so the icon takes no space in the row.
            this.binding.mIconRight.setVisibility(8);
        }
    }

}
