/*
 * Binds a phone-number form to the fragment held in viewModel. The submit button gets a generated
 * OnClickListener with source id 1, and divider gets a cached q1_2 listener pointed at the same
 * fragment. Pressing submit hands the host activity and a MessageRequest, built from string
 * resources and a CallbackDispatcher for the fragment, to d_2.L. Both listeners are attached in
 * executeBindings, which runs after invalidateAll or from the initial all-bits-set state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.q1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.generated.callback.OnClickListener;
import app.dispatch2.CallbackDispatcher;
import app.payment.VodafonePaymentFragment;
import app.ui.BaseTaskDescriptionActivity;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.other.MessageRequest;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneFieldBinding extends ProfileEditBinding implements OnClickListener.Listener {
   public static final SparseIntArray indexByViewId = new SparseIntArray();
   public q1_2 clickListener;
   public long dirtyFlags = -1L;
   public final OnClickListener requestListener;

   static {
      // Six views are located by id into slots 3 to 8; slots 0 to 2 come from binding tags.
      indexByViewId.put(R.id.creation_fragment_drag_card, 3);
      indexByViewId.put(R.id.remove_ads_image, 4);
      indexByViewId.put(R.id.title, 5);
      indexByViewId.put(R.id.description, 6);
      indexByViewId.put(R.id.phone_number, 7);
      indexByViewId.put(R.id.phone_field, 8);
   }

   public PhoneFieldBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 9, null, indexByViewId));

   }


   private PhoneFieldBinding(View root, Object[] views) {
      super(null, root, (ConstraintLayout)views[3], (TextView)views[6], (AppCompatEditText)views[8], (ConstraintLayout)views[0], (Button)views[2], (View)views[1]);
      // Clears the binding tags left on these views by the layout.
      this.container.setTag(null);
      this.submit.setTag(null);
      this.divider.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Only this one generated listener exists, so _internalCallbackOnClick ignores the source
      // id.
      this.requestListener = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      // The fragment is read at click time, so a click made before viewModel is set does nothing.
      androidx.fragment.app.Fragment fragment = this.viewModel;
      if(fragment != null) {
         // requireActivity throws IllegalStateException if the fragment is detached, and the cast
         // fails unless the host is a BaseTaskDescriptionActivity; the request carries title,
         // description, confirm and cancel string ids plus CallbackDispatcher(fragment, 15).
         com.bumptech.glide.d_2.L((BaseTaskDescriptionActivity)fragment.requireActivity(), new MessageRequest(R.string.vodafone_request, R.string.vodafone_request_desc, R.string.confirm_payment, R.string.cancel, new CallbackDispatcher(fragment, 15), true), false);
      }

   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      VodafonePaymentFragment fragment = this.viewModel;
      // Either low bit rebinds the divider listener, while only bit 2 rebinds submit; for example,
      // flags 2 gives listenerFlags 2, so both branches run.
      long listenerFlags = 3L & flags;
      q1_2 listener;
      if(listenerFlags != 0L && fragment != null) {
         listener = this.clickListener;
         if(listener == null) {
            // Created once and cached; later binds only repoint its b field at the current
            // fragment.
            listener = new q1_2(18);
            this.clickListener = listener;
         }

         listener.b = fragment;
      } else {
         // A null fragment yields a null listener, which removes click handling from divider.
         listener = null;
      }

      if((flags & 2L) != 0L) {
         this.submit.setOnClickListener(this.requestListener);
      }

      if(listenerFlags != 0L) {
         this.divider.setOnClickListener(listener);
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
