/*
 * Binds a sticker item: it maps three slots, passes the progress bar at index 2 and the image at
 * index 1 to ProgressItemBinding, and clears the root RelativeLayout's tag. It binds no data, so
 * executeBindings only resets the dirty flag.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvato.alaWad3k.R;

public final class StickerItemBinding extends ProgressItemBinding {
   
	public static final SparseIntArray VIEWS;

    /**
     * Starts at -1 so the item reports pending bindings before invalidateAll runs.
     */
    public long dirtyFlags = -1;
    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.sticker_image, 1);
       VIEWS.put(R.id.progress, 2);
    }
  
    public StickerItemBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, VIEWS));
    }

    private StickerItemBinding(final View root, final Object[] bindings) {
        super(null, root, (ProgressBar)bindings[2],(ImageView)bindings[1]);
 
	((RelativeLayout)bindings[0]).setTag(null);
	// Lets DataBindingUtil find this binding from the root view.
	root.setTag(R.id.dataBinding,this);
		invalidateAll();
	}

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }else{
            	return false;
            }
        }
        
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 1 only needs to be nonzero; executeBindings reads no individual bits.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
