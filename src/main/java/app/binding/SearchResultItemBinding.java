/*
 * Concrete binding for a search-result row: it maps five view slots into SearchResultBaseBinding
 * and registers itself on the root. With no variables or expressions to bind, rebinding just
 * clears the dirty flag, so hasPendingBindings turns false after the first executeBindings.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton;
import com.zenvato.alaWad3k.kot.ui.view.other.OptionButtonsLayout;
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView;

public final class SearchResultItemBinding extends SearchResultBaseBinding{
	public static final SparseIntArray VIEWS;

    /**
     * Nonzero from the start so a new binding counts as pending.
     */
    public long dirtyFlags = -1;
    
    static {
        VIEWS = new SparseIntArray();
        // Slot 0 is the root ConstraintLayout; these four ids fill slots 1 to 4 in the order name
        // image, like button, score, option buttons.
        VIEWS.put(R.id.search_result_name_image, 1);
        VIEWS.put(R.id.like_button, 2);
        VIEWS.put(R.id.search_result_score, 3);
        VIEWS.put(R.id.optionButtons,4);
       
    }
	public SearchResultItemBinding(final View root){
		this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEWS));
	}

    private SearchResultItemBinding(final View root, final Object[] bindings) {
        super(null, root, (ConstraintLayout)bindings[0],(LikeButton)bindings[2],(OptionButtonsLayout)bindings[4],(ZoomImageView)bindings[1],(TextView)bindings[3]);
        this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding,this);
		// Requests the first rebind, which clears the flag that invalidateAll sets.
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
            // Any nonzero value marks the binding dirty; only zero means clean.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

  

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
