/*
 * Binds the collage layout: the constructor maps eight view slots, hands slots 0 and 1 to
 * FrameContainerBinding as the primary and secondary containers, registers itself on the root and
 * marks itself dirty. It has no variables or bound expressions, so executeBindings only clears the
 * dirty flag and hasPendingBindings reports whether that flag is still set.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvato.alaWad3k.R;

public final class CollageBinding extends FrameContainerBinding {
  	public static final SparseIntArray VIEWS;
    /**
     * Starts at -1 so hasPendingBindings is true before the first invalidateAll.
     */
    public long dirtyFlags = -1;
    static {
        VIEWS = new SparseIntArray();
        // Index 1 is the view given to the superclass as its secondary frame; indexes 2 to 7 are
        // located but not kept.
        VIEWS.put(R.id.percentCollageLay, 1);
        VIEWS.put(R.id.main_container_collage, 2);
        VIEWS.put(R.id.Edit_back_btn, 3);
        VIEWS.put(R.id.VerticalHorizontal2Lay, 4);
        VIEWS.put(R.id.collage_portrait_2, 5);
        VIEWS.put(R.id.collage_lanscape_2, 6);
        VIEWS.put(R.id.done_collage, 7);
       
    }
   
    public CollageBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, VIEWS));
    }

    private CollageBinding(final View root, final Object[] bindings) {
        super(null, root,  (FrameLayout)bindings[0],(FrameLayout)bindings[1]);
       primaryContainer.setTag(null);

	// Lets DataBindingUtil.getBinding(root) return this binding.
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
