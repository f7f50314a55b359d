/*
 * Binds the template-request form. The constructor maps the layout's views into slots by VIEW_IDS
 * and registers itself on the root view. It creates click callbacks with ids 1 and 2 that route
 * into _internalCallbackOnClick. invalidateAll marks bit 2 dirty and requests a rebind;
 * executeBindings then clears the flags and attaches callback 1 to imageView and callback 2 to
 * submitButton. Each click is forwarded to viewModel, so clicks do nothing until it is set: id 1
 * opens an album picker, and id 2 validates the fields and then submits or asks for confirmation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.other.MessageRequest;
import com.zenvato.alaWad3k.kot.ui.view.other.HeaderView;
import com.google.android.material.textfield.TextInputLayout;

import app.callbacks.RequestTemplateFragment;
import app.dispatch2.CallbackDispatcher;
import app.ui.BaseTaskDescriptionActivity;
import app.ui.FileCallback;
import analytics.AnalyticsHelper;
import navigation.FragmentTransactions;
import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;
import androidx.databinding.generated.callback.OnClickListener;

public final class AddTemplateFormBinding extends AddTemplateFormBaseBinding implements OnClickListener.Listener {
    /**
     * Maps layout ids to slot indexes in the array filled by mapBindings. Slots 0 to 2 are absent;
     * those hold the root, imageView and submitButton, whose tags the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 2 means the click listeners still need attaching. It is read and written under
     * synchronized(this).
     */
    public long dirtyFlags;
    public final OnClickListener pickImageListener;
    public final OnClickListener submitListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.header, 3);
        sparseIntArray.put(R.id.template_desc_layout, 4);
        sparseIntArray.put(R.id.template_desc_field, 5);
        sparseIntArray.put(R.id.fas_layout, 6);
        sparseIntArray.put(R.id.fas_field, 7);
        sparseIntArray.put(R.id.people_layout, 8);
        sparseIntArray.put(R.id.people_field, 9);
        sparseIntArray.put(R.id.image_upload_hint, 10);
        sparseIntArray.put(R.id.note, 11);
    }

    public AddTemplateFormBinding(View view) {
        // 12 slots: index 0 is the root, 1 and 2 are the clickable views, and 3 to 11 come from
        // VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, VIEW_IDS));
    }

    private AddTemplateFormBinding(View view, Object[] bindings) {
        // Slot indexes must agree with VIEW_IDS; for example, R.id.fas_field is put at 7, so
        // bindings[7] becomes fasField. Slots 4 and 11 (template_desc_layout and note) are mapped
        // but not kept.
        super(null, view, (AppCompatEditText) bindings[7], (TextInputLayout) bindings[6], (HeaderView) bindings[3], (TextView) bindings[10], (AppCompatEditText) bindings[9], (TextInputLayout) bindings[8], (Button) bindings[2], (ImageView) bindings[1], (AppCompatEditText) bindings[5]);
        // -1 sets every bit, but invalidateAll at the end of the constructor narrows it to 2.
        this.dirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        this.submitButton.setTag(null);
        this.imageView.setTag(null);
        // Storing this under R.id.dataBinding lets a lookup from the root view find this binding
        // instance.
        view.setTag(R.id.dataBinding, this);
        // The second argument is the sourceId that later selects the branch in
        // _internalCallbackOnClick.
        this.pickImageListener = new OnClickListener(this, 1);
        this.submitListener = new OnClickListener(this, 2);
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
            // Assigns rather than ORs, since bit 2 is the only flag this class uses.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Starts true and becomes false only when the last required text field in the active mode
        // is non-empty.
        boolean missing = true;
        if (sourceId != 1) {
            if (sourceId == 2) {
                RequestTemplateFragment requestTemplateFragment = this.viewModel;
                if (requestTemplateFragment != null) {
                    boolean empty;
                    // In add-template mode, the description, fasField and peopleField texts are
                    // checked in that order, then an image file must be set. The first failure
                    // shows a long toast and returns. String.valueOf turns a null getText into
                    // "null", length 4, so only an empty Editable counts as empty.
                    if (requestTemplateFragment.isAddTemplate()) {
                        if (String.valueOf(requestTemplateFragment.bi.templateDescField.getText()).length() == 0) {
                            empty = true;
                        } else {
                            empty = false;
                        }
                        if (!empty) {
                            if (String.valueOf(requestTemplateFragment.bi.fasField.getText()).length() == 0) {
                                empty = true;
                            } else {
                                empty = false;
                            }
                            if (!empty) {
                                if (String.valueOf(requestTemplateFragment.bi.peopleField.getText()).length() != 0) {
                                    missing = false;
                                }
                                if (!missing) {
                                    if (requestTemplateFragment.getImageFile() == null) {
                                        Toast.makeText(requestTemplateFragment.getContext(), "الرجاء أختيار صوره التمبلت فاضيه من غير أي نص أو لوجوهات", 1).show();
                                        return;
                                    }
                                } else {
                                    Toast.makeText(requestTemplateFragment.getContext(), "الرجاء كتابه شخصيات التمبلت", 1).show();
                                    return;
                                }
                            } else {
                                Toast.makeText(requestTemplateFragment.getContext(), "الرجاء كتابه اسم الفيلم او مصدر التمبلت", 1).show();
                                return;
                            }
                        } else {
                            Toast.makeText(requestTemplateFragment.getContext(), "الرجاء كتابه وصف التمبلت", 1).show();
                            return;
                        }
                    } else if (String.valueOf(requestTemplateFragment.bi.templateDescField.getText()).length() != 0) {
                        missing = false;
                    }
                    // Reached with missing false either after all add-template checks pass,
                    // including the image, or when the description is present in the other mode.
                    if (!missing) {
                        if (requestTemplateFragment.isAddTemplate()) {
                            // In add-template mode, nothing is submitted here. A MessageRequest
                            // built from four string resources, with a CallbackDispatcher carrying
                            // the fragment and code 11, is passed with the hosting activity to
                            // d_2.L.
                            MessageRequest messageRequest = new MessageRequest(R.string.add_request_valid_title, R.string.add_request_valid_desc, R.string.continue_add_request, R.string.continue_add_request_missing, new CallbackDispatcher(requestTemplateFragment, 11), true);
                            com.bumptech.glide.d_2.L((BaseTaskDescriptionActivity) requestTemplateFragment.requireActivity(), messageRequest, true);
                            return;
                        }
                        // Outside add-template mode, the request is sent straight away.
                        requestTemplateFragment.submitRequest();
                        return;
                    }
                    // Reached only outside add-template mode with an empty description, because
                    // each add-template path returns earlier.
                    Toast.makeText(requestTemplateFragment.getContext(), "الرجاء كتابه وصف التمبلت", 1).show();
                }
            }
        } else {
            RequestTemplateFragment requestTemplateFragment2 = this.viewModel;
            // The picker opens only when viewModel is set and l3_2.f returns true for the
            // fragment's activity and the fragment.
            if (requestTemplateFragment2 != null && com.google.android.gms.internal.measurement.l3_2.f(requestTemplateFragment2.getActivity(), requestTemplateFragment2)) {
                GalleryListener clickListener = AlbumsFragment.clickListener;
                AlbumsFragment albumsFragment = AnalyticsHelper.createAlbumsFragment();
                // AlbumsFragment.clickListener is static, so replacing it with a FileCallback
                // tying the new picker to this fragment affects every AlbumsFragment that reads
                // it.
                AlbumsFragment.clickListener = new FileCallback(albumsFragment, requestTemplateFragment2, 2);
                androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(requestTemplateFragment2.requireActivity());
                // The picker is added into the R.id.embeded container without a tag.
                // commitAllowingStateLoss lets the commit run even after the activity has saved
                // its state.
                transaction.add(R.id.embeded, albumsFragment, (String) null);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll that races this
        // pass sets bit 2 again and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only on passes where bit 2 was set. A pass with zero flags
        // changes nothing.
        if ((dirtyFlags & 2L) != 0) {
            this.submitButton.setOnClickListener(this.submitListener);
            this.imageView.setOnClickListener(this.pickImageListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so viewModel is never set through this path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever schedules a rebind.
        return false;
    }
}
