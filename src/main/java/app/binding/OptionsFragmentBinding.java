/*
 * Binds a layout with one included sub-layout. A static table registers options_lay_gray as
 * included binding 2 inside view 1 and assigns twelve view ids to indexes 3 to 14; the constructor
 * wires that included binding as sectionView, and invalidateAll, hasPendingBindings and
 * executeBindings each forward to it after handling their own flag.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

public final class OptionsFragmentBinding extends AbstractListBinding {
  
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    
	public static final SparseIntArray VIEWS;

    public long dirtyFlags = -1L;
    
    static {
        // 15 matches the binding count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        String[] includesNames = {"options_lay_gray"};
        // Slot 1 is the parent view holding the include; its binding lands at index 2 and reaches
        // the superclass as a BaseLikeBinding.
        INCLUDES.setIncludes(1, includesNames, new int[]{2}, new int[]{R.layout.options_lay_gray});
       
        // Mapped to binding indexes 3 to 14 in this order.
        final int[] viewIds = {
          R.id.root_banner,R.id.fas,R.id.see_all_fas_templates,R.id.fas_name,R.id.fas_image,R.id.template_image_bg,R.id.background,R.id.template_image,R.id.template_text,R.id.actors_rv,
			R.id.see_too_label,R.id.similar_rv,    
		};
		VIEWS = new SparseIntArray();
		
		for (int i = 0; i < viewIds.length; i++) {
		    final int varId = viewIds[i];
		    // Index is position plus 3, e.g. R.id.root_banner at position 0 gets 3 and
		    // R.id.similar_rv at position 11 gets 14.
		    VIEWS.put(varId, i + 3);
		}
        
    }

    public OptionsFragmentBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 15, INCLUDES, VIEWS));
    }

    private OptionsFragmentBinding(final View root, final Object[] bindings) {
        super(null, root, (RecyclerView)bindings[12], (LinearLayout)bindings[1], (ImageView)bindings[9], (BaseLikeBinding)bindings[2], (ConstraintLayout)bindings[4], (ImageView)bindings[7], (TextView)bindings[6], (LinearLayout)bindings[3], (TextView)bindings[5], (RecyclerView)bindings[14], (ImageView)bindings[10], (TextView)bindings[11]);
   
        buttonsLayout.setTag(null);
        final androidx.databinding.ViewDataBinding included = this.sectionView;
        if (included != null) {
            // Registers the included binding as a child of this one.
            setContainedBinding(included);
        }
        ((ConstraintLayout)bindings[0]).setTag(null);

       	root.setTag(R.id.dataBinding,this);
    
		invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        
        // Own flags are clean, so pending work depends on the included layout.
        return this.sectionView.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.sectionView.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(sectionView);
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
