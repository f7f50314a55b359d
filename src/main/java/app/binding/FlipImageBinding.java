/*
 * Binds six control images to one shared click handler taken from the fragment. The constructor
 * maps nine slots, passes seven images to the superclass and requests a rebind; executeBindings
 * then reuses a single q1_2 instance, puts the current fragment in its b field and sets it as the
 * listener of all six controls.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.colors.FlipBurgersFragment;

import com.zenvato.alaWad3k.R;

public final class FlipImageBinding extends databinding.FragmentFlipBurgersBinding {
    public static final SparseIntArray VIEWS;

    /**
     * Created lazily on the first bind that has a fragment and reused afterwards, so later binds
     * only swap its b field.
     */
    public androidx.appcompat.widget.q1_2 clickHandler;
    public long mDirtyFlags = -1;
    static {
        VIEWS = new SparseIntArray();
        // Indexes 7 and 8 come from these ids; the controls at 1 to 6 are not located through this
        // table.
        VIEWS.put(R.id.fliped_image, 7);
        VIEWS.put(R.id.controlls, 8);
    }
  
    public FlipImageBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, VIEWS));
    }

    private FlipImageBinding(final View root, final Object[] bindings) {
        super(null, root, (ImageView)bindings[2], (ImageView)bindings[1], (ImageView)bindings[7], (ImageView)bindings[4], (ImageView)bindings[6], (ImageView)bindings[5],(ImageView)bindings[3]);
 
        firstControl.setTag(null);
        this.secondControl.setTag(null);
        this.thirdControl.setTag(null);
        this.fourthControl.setTag(null);

        ((LinearLayout)bindings[0]).setTag(null);
        this.fifthControl.setTag(null);
        this.sixthControl.setTag(null);
		root.setTag(R.id.dataBinding,this);
		
		invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }else{
            	return false;
            }
        }
        
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FlipBurgersFragment presenter = mFragment;
        // invalidateAll sets 2, so this mask is nonzero after any invalidation.
        final long changedFlags = dirtyFlags & 0x3L;
        androidx.appcompat.widget.q1_2 clickHandler = null;
        // With no fragment the handler stays null, so the next block clears the controls'
        // listeners instead of keeping an earlier one.
        if (changedFlags != 0L && presenter != null) {
            androidx.appcompat.widget.q1_2 clickHandler2;
            if ((clickHandler2 = this.clickHandler) == null) {
                clickHandler2 = (this.clickHandler = new androidx.appcompat.widget.q1_2(13));
            }
            // Point the shared handler at the current fragment on each pass, so a new fragment
            // replaces the old one.
            clickHandler2.b = presenter;
            clickHandler = clickHandler2;
        }
    
        if (changedFlags != 0L) {
            firstControl.setOnClickListener(clickHandler);
            secondControl.setOnClickListener(clickHandler);
            thirdControl.setOnClickListener(clickHandler);
            fourthControl.setOnClickListener(clickHandler);
            fifthControl.setOnClickListener(clickHandler);
            sixthControl.setOnClickListener(clickHandler);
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
