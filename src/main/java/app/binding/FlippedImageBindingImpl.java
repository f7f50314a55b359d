/*
 * Binds a stretch dialog layout with six clickable images. mapBindings fills twelve slots, and
 * eight of them go to the StretchBinding base. Each binding pass points one cached q1_2 instance
 * at mViewModel and installs it on all six images. The private constructor clears the slot tags,
 * registers the binding on the root and calls invalidateAll, whose flag value of 2 makes the first
 * executeBindings do its work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.q1_2;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

import app.colors.StretchDialogFragment;

public final class FlippedImageBindingImpl extends StretchBinding {
    /**
     * Places views that are found by id: the flipped image goes to slot 7 and the separator to
     * slot 11, both handed to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public q1_2 mViewModelOnClickListener;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fliped_image, 7);
        sViewsWithIds.put(R.id.width_text, 8);
        sViewsWithIds.put(R.id.height_text, 9);
        sViewsWithIds.put(R.id.controlls, 10);
        sViewsWithIds.put(R.id.seperator, 11);
    }

    public FlippedImageBindingImpl(View root) {
        // 12 is the slot count, so valid indices run 0 to 11; slot 0 is the root LinearLayout.
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private FlippedImageBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (View) bindings[11]
        );
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.imageSix.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is declared in StretchBinding and read here as a StretchDialogFragment.
        StretchDialogFragment viewModel = this.mViewModel;
        q1_2 viewModelOnClickListener = null;
        // one cached listener, pointed at the current view model, serves all six images
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            if (mViewModelOnClickListener == null) {
                mViewModelOnClickListener = new q1_2(17);
            }
            viewModelOnClickListener = mViewModelOnClickListener;
            viewModelOnClickListener.b = viewModel;
        }
        // If mViewModel is null, all six images get a null listener. Because one listener object
        // is shared, repointing its b field on a later pass redirects every image at once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageOne.setOnClickListener(viewModelOnClickListener);
            this.imageTwo.setOnClickListener(viewModelOnClickListener);
            this.imageThree.setOnClickListener(viewModelOnClickListener);
            this.imageFour.setOnClickListener(viewModelOnClickListener);
            this.imageFive.setOnClickListener(viewModelOnClickListener);
            this.imageSix.setOnClickListener(viewModelOnClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the view model does not reach this binding through this
        // method.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
