/*
 * Binds a card with four clickable views: the constructor creates four OnClickListener objects
 * with ids 1 to 4 that report back to _internalCallbackOnClick, and executeBindings attaches them
 * once invalidateAll has set bit 0x2. The callback body is empty, so a click reaches no action in
 * this class.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenvato.alaWad3k.R;

import androidx.databinding.generated.callback.OnClickListener;

public final class FavoriteActionsBinding extends ShareOptionsBinding implements OnClickListener.Listener {
	    public static final SparseIntArray VIEWS;

    /**
     * Nonzero from the start, so the binding reports pending work until executeBindings first
     * runs.
     */
    public long dirtyFlags = -1;
    static {
        VIEWS = new SparseIntArray();
        // These ids take indexes 5 to 8, none of which the constructor reads; the four views
        // passed to the superclass sit at indexes 1 to 4.
        VIEWS.put(R.id.btn_cint, 5);
       VIEWS.put(R.id.SeeMorefavICon, 6);
       VIEWS.put(R.id.SeeFavLabel, 7);
       VIEWS.put(R.id.shareBtn, 8);
    }
    
    public final OnClickListener clickListener1;
    public final OnClickListener clickListener2;
    public final OnClickListener clickListener4;
	public final OnClickListener clickListener3;  
    public FavoriteActionsBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, VIEWS));
    }

    private FavoriteActionsBinding(final View root, final Object[] bindings) {
        // Index 0 is the CardView root; indexes 2, 3, 4 and 1 become seeMoreIcon, seeFavLayout,
        // shareLayout and seeFavLabel in that order.
        super(null, root, (ImageView)bindings[2],(LinearLayout)bindings[3],(LinearLayout)bindings[4],(TextView)bindings[1]);
        
        ((CardView)bindings[0]).setTag(null);
		this.seeMoreIcon.setTag(null);
		this.seeFavLayout.setTag(null);
		this.shareLayout.setTag(null);
		this.seeFavLabel.setTag(null);
		root.setTag(R.id.dataBinding,this);
        // Listener ids don't follow field order: id 2 goes to seeMoreIcon, 3 to seeFavLayout, 4 to
        // shareLayout and 1 to seeFavLabel.
        this.clickListener1=new OnClickListener(this, 1);
        this.clickListener2=new OnClickListener(this, 2);
        this.clickListener4=new OnClickListener(this, 4);
        this.clickListener3 = new OnClickListener(this, 3);
  	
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Read and clear the flags under the lock so a concurrent invalidateAll is either seen
            // now or left for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
       
    	final long changedFlags = dirtyFlags & 0x2L;
        if (changedFlags != 0L) {
         this.seeMoreIcon.setOnClickListener(clickListener2);
            this.seeFavLayout.setOnClickListener(clickListener3);
            this.shareLayout.setOnClickListener(clickListener4);
            this.seeFavLabel.setOnClickListener(clickListener1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int i, View callbackArg_0) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
