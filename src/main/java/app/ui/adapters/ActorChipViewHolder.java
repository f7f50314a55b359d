package app.ui.adapters;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.KeywordChipBinding;
import app.binding.ToolbarItemBinding;
import app.home.adapters.ActorChipListener;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.db.RefModel;

public final class ActorChipViewHolder extends RecyclerView.ViewHolder {
    public final ToolbarItemBinding binding;
    public final ActorChipListener listener;
    public RefModel refModel;

    /**
     * When hideDeleteButton is true, the right icon is hidden once binding is done.
     */
    public ActorChipViewHolder(View view, boolean hideDeleteButton, ActorChipListener listener) {
        super(view);
        this.listener = listener;
        int state = ToolbarItemBinding.DEFAULT_STATE;
        DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.b_2.a;
        this.binding = (ToolbarItemBinding) androidx.databinding.e_2.x(null, view, R.layout.actor_chip_cell);

        // The same binding object is cast to KeywordChipBinding to reach its view model field.
        // This needs the binding for actor_chip_cell to be that type.
        KeywordChipBinding binding = (KeywordChipBinding) this.binding;

        binding.mViewModel = this;
        // Bit 1 is set under the binding's lock right after mViewModel is assigned.
        synchronized (binding) {
            binding.mDirtyFlags = binding.mDirtyFlags | 1;
        }
        binding.m();
        binding.F();

        if (hideDeleteButton) {
            // 8 is View.GONE, so the icon also takes no layout space.
            this.binding.mIconRight.setVisibility(8);
        }
    }

}
