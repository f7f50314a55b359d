/*
 * Binds the collage background chooser: four views each get a click listener that carries the
 * fragment and a fixed index from 0 to 3. The constructor maps eight views, clears the binding
 * tags of the root layout and the four clickable views, registers itself on the root and requests
 * a rebind. executeBindings snapshots and clears dirtyFlags, then refreshes all four listeners in
 * one step, so they always point at the same fragment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.meme.fragments.BgTypesFragment;

import com.zenvato.alaWad3k.R;

/**
 * Binding for the collage background chooser; forwards the option clicks to the presenter.
 */
public final class CollageBinding2 extends ItemViewerBinding  {

    /**
     * Maps view ids to slots of the bindings array: bg_main to 5 and the two collage views to 6
     * and 7; slots 0 to 4 are filled from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bg_main, 5);
        sViewsWithIds.put(R.id.collage_first, 6);
        sViewsWithIds.put(R.id.collage_second, 7);
    }

    public CollageBinding2ClickListener fourthClickListener;
    public CollageBinding2ClickListener firstClickListener;
    public CollageBinding2ClickListener secondClickListener;
    public CollageBinding2ClickListener thirdClickListener;
    /**
     * -1 on construction, 2 after invalidateAll, 0 after a bind pass; hasPendingBindings reports
     * any nonzero value.
     */
    public long dirtyFlags = -1L;

    public CollageBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    /**
     * bindings[0] is the root ConstraintLayout; each cast depends on the slot numbers fixed by the
     * layout and sViewsWithIds, so a view whose slot changes type makes the cast throw.
     */
    private CollageBinding2(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[4],
                (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[2], (View) bindings[1]);
        this.imageView.setTag(null);
        this.buttonsLayout.setTag(null);
        final ConstraintLayout b0 = (ConstraintLayout) bindings[0];
        b0.setTag(null);
        this.optionImage.setTag(null);
        this.footerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives while
        // the views are being updated marks a fresh pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BgTypesFragment presenter = this.fragment;

        CollageBinding2ClickListener fourthListener = null;
        CollageBinding2ClickListener firstListener = null;
        CollageBinding2ClickListener secondListener = null;
        CollageBinding2ClickListener thirdListener = null;
        // When fragment is null the four locals stay null and every view gets a null listener;
        // because fragment is read only here, assigning it later has no effect until
        // invalidateAll().
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            // listeners are created once and reused, only their target is refreshed
            fourthListener = fourthClickListener;
            if (fourthListener == null) {
                fourthListener = new CollageBinding2ClickListener(3); fourthClickListener = fourthListener;
            }
            fourthListener.fragment = presenter;
            firstListener = firstClickListener;
            if (firstListener == null) {
                firstListener = new CollageBinding2ClickListener(0); firstClickListener = firstListener;
            }
            firstListener.fragment = presenter;
            secondListener = secondClickListener;
            if (secondListener == null) {
                secondListener = new CollageBinding2ClickListener(1); secondClickListener = secondListener;
            }
            secondListener.fragment = presenter;
            thirdListener = thirdClickListener;
            if (thirdListener == null) {
                thirdListener = new CollageBinding2ClickListener(2); thirdClickListener = thirdListener;
            }
            thirdListener.fragment = presenter;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Listener index by view: imageView 1, buttonsLayout 2, optionImage
            // 3, footerView 0.
            this.imageView.setOnClickListener(secondListener);
            this.buttonsLayout.setOnClickListener(thirdListener);
            this.optionImage.setOnClickListener(fourthListener);
            this.footerView.setOnClickListener(firstListener);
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
