/*
 * Binds an image-picker screen on top of TabPagerBinding. The constructor maps 14 slots, registers
 * itself on the root and creates one click callback. executeBindings attaches that callback to
 * bottomLayout once bit 2 is dirty. A click acts on the tabState AlbumsFragment: it unchecks the
 * fragment's toggle switch if one exists, flips its all-pictures setting and reloads its albums.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip;

import ui.gallery.AlbumsFragment;
import androidx.databinding.generated.callback.OnClickListener;

public final class ImagePickerBinding extends TabPagerBinding implements OnClickListener.Listener {
    /**
     * Slot indexes for views found by id. Slots 0 and 1, the root and a ConstraintLayout, are
     * outside this table.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final OnClickListener clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.root_banner, 2);
        sparseIntArray.put(R.id.options, 3);
        sparseIntArray.put(R.id.png, 4);
        sparseIntArray.put(R.id.png_checkbox, 5);
        sparseIntArray.put(R.id.option_imgaes, 6);
        sparseIntArray.put(R.id.option_text, 7);
        sparseIntArray.put(R.id.all_pics, 8);
        sparseIntArray.put(R.id.rv_select_image, 9);
        sparseIntArray.put(R.id.ll_no_images, 10);
        sparseIntArray.put(R.id.album, 11);
        sparseIntArray.put(R.id.indicator, 12);
        sparseIntArray.put(R.id.pager, 13);
    }

    public ImagePickerBinding(View view) {
        // 14 slots: the root, slot 1, and indexes 2 to 13 from VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, VIEW_IDS));
    }

    private ImagePickerBinding(View view, Object[] bindings) {
        // Each cast must match the view type at that slot; for example, R.id.png_checkbox sits at
        // 5, so bindings[5] is cast to SwitchCompat.
        super(null, view, (RelativeLayout) bindings[11], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[1], (PagerSlidingTabStrip) bindings[12], (LinearLayout) bindings[10], (TextView) bindings[7], (ViewPager) bindings[13], (SwitchCompat) bindings[5], (LinearLayout) bindings[2], (RecyclerView) bindings[9]);
        // -1 is immediately narrowed to 2 by invalidateAll below.
        this.dirtyFlags = -1L;
        this.bottomLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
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
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // There is a single callback, so sourceId is not checked. Nothing happens while tabState
        // is null.
        AlbumsFragment albumsFragment = this.tabState;
        if (albumsFragment != null) {
            SwitchCompat toggleSwitch = null;
            // getBinding31 may return null, and so may its toggleSwitch; each is checked before
            // the switch is unchecked.
            TabPagerBinding albumsBinding = albumsFragment.getBinding31();
            if (albumsBinding != null) {
                toggleSwitch = albumsBinding.toggleSwitch;
            }
            if (toggleSwitch != null) {
                toggleSwitch.setChecked(false);
            }
            // Toggles the all-pictures flag, for example false to true, then reloads so the album
            // list reflects the new setting.
            albumsFragment.setAllPics(!albumsFragment.getAllPics());
            albumsFragment.loadAlbums();
        }
    }

    @Override
    public final void executeBindings() {
        long j = 0;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The listener is attached only when bit 2 was set by invalidateAll.
        if ((j & 2L) != 0) {
            this.bottomLayout.setOnClickListener(this.clickListener);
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
