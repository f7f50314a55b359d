/*
 * Wires the two buttons of ButtonPairBinding to fragment transactions that add a FilterManager
 * screen on the host activity. Two generated OnClickListener objects carry source ids 1 and 2 and
 * forward clicks to _internalCallbackOnClick, which reads the viewModel fragment at click time.
 * executeBindings attaches them once it sees the dirty bit set by invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.generated.callback.OnClickListener;
import app.filters.FilterManager;
import app.imagesearch.ImageSearchIntroFragment;
import app.imagesearch.SearchFragment;
import navigation.FragmentTransactions;

import com.zenvato.alaWad3k.R;

public final class NavigationButtonsBinding extends ButtonPairBinding implements OnClickListener.Listener {
   /**
    * All bits are set at the start, so bindings stay pending until the first executeBindings.
    */
   public long dirtyFlags = -1L;
   public final OnClickListener secondClickListener;
   public final OnClickListener firstClickListener;

   public NavigationButtonsBinding(View root) {
      // No id map is given: all three views, the ConstraintLayout root and the two buttons, are
      // found through binding tags.
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));

   }


   private NavigationButtonsBinding(View root, Object[] views) {
      // Slot 2 becomes firstButton and slot 1 becomes secondButton.
      super(null, root, (Button)views[2], (Button)views[1]);
      ((ConstraintLayout)views[0]).setTag(null);
      this.firstButton.setTag(null);
      this.secondButton.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Both listeners are created before invalidateAll, so they exist when the scheduled bind
      // attaches them.
      this.secondClickListener = new OnClickListener(this, 2);
      this.firstClickListener = new OnClickListener(this, 1);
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
      // Id 2 adds FilterManager.newInstance("") and id 1 adds FilterManager.newInstance(false).
      // A null viewModel does nothing.
      if(sourceId != 1) {
         if(sourceId == 2) {
            androidx.fragment.app.Fragment fragment = this.viewModel;
            if(fragment != null) {
               androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(fragment.getActivity());
               int introCode = ImageSearchIntroFragment.defaultCode;
               // The transaction is begun on the viewModel's activity, and the new fragment is
               // added into R.id.embeded without a tag.
               transaction.add(R.id.embeded, FilterManager.newInstance(""), null);
               // commitAllowingStateLoss lets the add go through even after the activity saved its
               // state, at the cost of the change being absent from that saved state.
               transaction.commitAllowingStateLoss();
               return;
            }
         }
      } else {
         androidx.fragment.app.Fragment fragment = this.viewModel;
         if(fragment != null) {
            androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(fragment.getActivity());
            int initialMode = SearchFragment.INITIAL_MODE;
            transaction.add(R.id.embeded, FilterManager.newInstance(false), null);
            transaction.commitAllowingStateLoss();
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

      // Bit 2 is the one invalidateAll sets; the listeners never change afterwards, so they are
      // only reattached after an invalidation.
      if((flags & 2L) != 0L) {
         // firstButton triggers source id 2 (newInstance("")) and secondButton triggers source id
         // 1 (newInstance(false)).
         this.firstButton.setOnClickListener(this.secondClickListener);
         this.secondButton.setOnClickListener(this.firstClickListener);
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
