/*
 * Wires the text view and the add button of ButtonRowBinding to the presenter fragment through two
 * generated OnClickListener objects with source ids 1 and 2. _internalCallbackOnClick reads
 * presenter at click time: id 2 pops the back stack, and id 1 opens a page through DeepLinks with
 * the presenter's activity. executeBindings attaches both listeners when the bit set by
 * invalidateAll is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.generated.callback.OnClickListener;
import app.ui.fragment.BaseBindingFragment;
import deeplink.DeepLinks;

import com.zenvato.alaWad3k.R;

public final class TitleButtonsBinding extends ButtonRowBinding implements OnClickListener.Listener {
   public static final SparseIntArray indexByViewId = new SparseIntArray();
   public long dirtyFlags = -1L;
   public final OnClickListener firstClickListener;
   public final OnClickListener secondClickListener;

   static {
      // Shadow layout and title are located by id into slots 3 and 4; slots 0 to 2 come from
      // binding tags.
      indexByViewId.put(R.id.shadow_layout, 3);
      indexByViewId.put(R.id.title, 4);
   }

   public TitleButtonsBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 5, null, indexByViewId));

   }


   private TitleButtonsBinding(View root, Object[] views) {
      // Passes slot 2 as the TextView, slot 1 as the Button and the shadow layout from slot 3 as a
      // plain View.
      super(null, root, (TextView)views[2], (Button)views[1], (View)views[3]);
      this.text.setTag(null);
      this.addBtn.setTag(null);
      ((ConstraintLayout)views[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.firstClickListener = new OnClickListener(this, 1);
      this.secondClickListener = new OnClickListener(this, 2);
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
      // A source id other than 1 or 2 falls through and does nothing, and so does a null
      // presenter.
      if(sourceId != 1) {
         if(sourceId == 2) {
            BaseBindingFragment fragment = this.presenter;
            if(fragment != null) {
               fragment.popBackStackSafely();
               return;
            }
         }
      } else {
         androidx.fragment.app.Fragment fragment = this.presenter;
         if(fragment != null) {
            // The string arguments are fixed; getActivity returns null if the fragment is detached
            // at click time.
            DeepLinks.openFacebookPage(fragment.getActivity(), "page", "0000000000000000");
            return;
         }
      }

   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      if((flags & 2L) != 0L) {
         // text triggers source id 2 (the back stack pop) and addBtn triggers source id 1 (the
         // DeepLinks call).
         this.text.setOnClickListener(this.secondClickListener);
         this.addBtn.setOnClickListener(this.firstClickListener);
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
