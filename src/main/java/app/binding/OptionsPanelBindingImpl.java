/*
 * Binds a settings panel with a mockup preview, two switches and six clickable text views.
 * mapBindings fills sixteen slots: nine views go to SettingsBaseBinding and three labels are kept
 * in fields declared here. Each binding pass points six cached SettingsClickListener objects at
 * the inherited MemefierFragment viewModel, giving every clickable view its own. The shared state
 * is mDirtyFlags plus the six cached listeners, and the constructor's invalidateAll makes the
 * first pass install them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

import app.meme.fragments.MemefierFragment;

public final class OptionsPanelBindingImpl extends SettingsBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each cached listener is built once with its own constructor argument from 0 to 5 and reused
     * on every later pass; only its fragment field is repointed.
     */
    public SettingsClickListener mViewModelUpClickAndroidViewViewOnClickListener;
    public SettingsClickListener mViewModelLabelClickAndroidViewViewOnClickListener;
    public SettingsClickListener mViewModelBorderColorClickAndroidViewViewOnClickListener;
    public SettingsClickListener mViewModelBottomColorClickAndroidViewViewOnClickListener;
    public SettingsClickListener mViewModelBottomTextPropertiesClickAndroidViewViewOnClickListener;
    public SettingsClickListener mViewModelDownClickAndroidViewViewOnClickListener;
    public long mDirtyFlags = -1L;
    /**
     * Declared here rather than in the base class. The private constructor fills them from slots
     * 3, 4 and 5 after super returns, the earliest point a constructor can assign its own fields.
     */
    public final TextView propertyLabel;
    public final TextView colorLabel;
    public final TextView textPropertiesLabel;

    static {
        // Places views found by id: the top switch in slot 7, the separator in 8, the bottom
        // switch in 9, and the mockup top bar, image and bottom bar in 13, 14 and 15.
        sViewsWithIds.put(R.id.show_top_chbox, 7);
        sViewsWithIds.put(R.id.seperator, 8);
        sViewsWithIds.put(R.id.show_bottom_chbox, 9);
        sViewsWithIds.put(R.id.add_corners_label, 10);
        sViewsWithIds.put(R.id.chooseColorLabel, 11);
        sViewsWithIds.put(R.id.choose_text_properties, 12);
        sViewsWithIds.put(R.id.mockup_top_bar, 13);
        sViewsWithIds.put(R.id.mockup_iv, 14);
        sViewsWithIds.put(R.id.mockup_bottom_bar, 15);
    }

    public OptionsPanelBindingImpl(View root) {
        // Sixteen slots, indices 0 to 15. Slot 0 is the root ConstraintLayout and slots 1 to 6
        // hold the text views located by tag.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }

    private OptionsPanelBindingImpl(View root, Object[] bindings) {
        // Arguments are positional: slot 6 text, bottom bar, mockup image, top bar, separator,
        // slot 2 text, bottom switch, slot 1 text, then top switch. Swapping same-typed views
        // would compile silently.
        super(null, root
                , (TextView) bindings[6]
                , (View) bindings[15]
                , (ImageView) bindings[14]
                , (View) bindings[13]
                , (View) bindings[8]
                , (TextView) bindings[2]
                , (SwitchCompat) bindings[9]
                , (TextView) bindings[1]
                , (SwitchCompat) bindings[7]
        );
        // Tag clearing and registering the binding on the root come before invalidateAll at the
        // end, which schedules the first pass.
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.propertyLabel = (TextView) bindings[3];
        this.propertyLabel.setTag(null);
        this.colorLabel = (TextView) bindings[4];
        this.colorLabel.setTag(null);
        this.textPropertiesLabel = (TextView) bindings[5];
        this.textPropertiesLabel.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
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
        MemefierFragment viewModel = this.viewModel;
        SettingsClickListener viewModelUpClickAndroidViewViewOnClickListener = null;
        SettingsClickListener viewModelLabelClickAndroidViewViewOnClickListener = null;
        SettingsClickListener viewModelBorderColorClickAndroidViewViewOnClickListener = null;
        SettingsClickListener viewModelBottomColorClickAndroidViewViewOnClickListener = null;
        SettingsClickListener viewModelBottomTextPropertiesClickAndroidViewViewOnClickListener = null;
        SettingsClickListener viewModelDownClickAndroidViewViewOnClickListener = null;
        // cached listeners are created once and pointed at the current view model
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            if (mViewModelUpClickAndroidViewViewOnClickListener == null) {
                mViewModelUpClickAndroidViewViewOnClickListener = new SettingsClickListener(5);
            }
            viewModelUpClickAndroidViewViewOnClickListener = mViewModelUpClickAndroidViewViewOnClickListener;
            viewModelUpClickAndroidViewViewOnClickListener.fragment = viewModel;
            if (mViewModelLabelClickAndroidViewViewOnClickListener == null) {
                mViewModelLabelClickAndroidViewViewOnClickListener = new SettingsClickListener(0);
            }
            viewModelLabelClickAndroidViewViewOnClickListener = mViewModelLabelClickAndroidViewViewOnClickListener;
            viewModelLabelClickAndroidViewViewOnClickListener.fragment = viewModel;
            if (mViewModelBorderColorClickAndroidViewViewOnClickListener == null) {
                mViewModelBorderColorClickAndroidViewViewOnClickListener = new SettingsClickListener(1);
            }
            viewModelBorderColorClickAndroidViewViewOnClickListener = mViewModelBorderColorClickAndroidViewViewOnClickListener;
            viewModelBorderColorClickAndroidViewViewOnClickListener.fragment = viewModel;
            if (mViewModelBottomColorClickAndroidViewViewOnClickListener == null) {
                mViewModelBottomColorClickAndroidViewViewOnClickListener = new SettingsClickListener(2);
            }
            viewModelBottomColorClickAndroidViewViewOnClickListener = mViewModelBottomColorClickAndroidViewViewOnClickListener;
            viewModelBottomColorClickAndroidViewViewOnClickListener.fragment = viewModel;
            if (mViewModelBottomTextPropertiesClickAndroidViewViewOnClickListener == null) {
                mViewModelBottomTextPropertiesClickAndroidViewViewOnClickListener = new SettingsClickListener(3);
            }
            viewModelBottomTextPropertiesClickAndroidViewViewOnClickListener = mViewModelBottomTextPropertiesClickAndroidViewViewOnClickListener;
            viewModelBottomTextPropertiesClickAndroidViewViewOnClickListener.fragment = viewModel;
            if (mViewModelDownClickAndroidViewViewOnClickListener == null) {
                mViewModelDownClickAndroidViewViewOnClickListener = new SettingsClickListener(4);
            }
            viewModelDownClickAndroidViewViewOnClickListener = mViewModelDownClickAndroidViewViewOnClickListener;
            viewModelDownClickAndroidViewViewOnClickListener.fragment = viewModel;
        }
        // By constructor argument, titleView gets 2, propertyLabel 5, colorLabel 0,
        // textPropertiesLabel 3, valueView 1 and labelView 4. Each view has a distinct listener,
        // so reordering these lines is harmless, but changing which listener goes to which view
        // changes what a tap does.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setOnClickListener(viewModelBottomColorClickAndroidViewViewOnClickListener);
            this.propertyLabel.setOnClickListener(viewModelUpClickAndroidViewViewOnClickListener);
            this.colorLabel.setOnClickListener(viewModelLabelClickAndroidViewViewOnClickListener);
            this.textPropertiesLabel.setOnClickListener(viewModelBottomTextPropertiesClickAndroidViewViewOnClickListener);
            this.valueView.setOnClickListener(viewModelBorderColorClickAndroidViewViewOnClickListener);
            this.labelView.setOnClickListener(viewModelDownClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so viewModel does not reach this binding through
        // setVariable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
