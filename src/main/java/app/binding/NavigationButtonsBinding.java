package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.clickcallback.ClickHandler;
import app.clickcallback.ClickListener;
import app.filters.FilterManager;
import analytics.AnalyticsHelper;
import app.imagesearch.ImageSearchIntroFragment;
import app.imagesearch.SearchFragment;
import navigation.FragmentTransactions;

import com.zenvato.alaWad3k.R;

/**
 * Binds two buttons. Each one puts a new fragment into the embeded container.
 */
public final class NavigationButtonsBinding extends ButtonPairBinding implements ClickHandler {
   public long dirtyFlags = -1L;
   public final ClickListener secondClickListener;
   public final ClickListener firstClickListener;

   public NavigationButtonsBinding(View root) {
      // No id map is needed, because all three views are bound views in slots 0 to 2.
      Object[] views = ViewDataBinding.E(root, 3, null, null);
      // firstButton comes from slot 2 and secondButton from slot 1.
      super(null, root, (Button)views[2], (Button)views[1]);
      ((ConstraintLayout)views[0]).setTag(null);
      this.firstButton.setTag(null);
      this.secondButton.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // executeBindings gives id 2 to firstButton and id 1 to secondButton. Swapping these changes
      // which screen each button opens.
      this.secondClickListener = new ClickListener(this, 2, 0);
      this.firstClickListener = new ClickListener(this, 1, 0);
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
   public final void onClick(int sourceId) {
      // Id 2 adds FilterManager.newInstance("") and id 1 adds AnalyticsHelper.newInstance(false).
      // A null viewModel does nothing.
      if(sourceId != 1) {
         if(sourceId == 2) {
            androidx.fragment.app.t_2 fragment = this.viewModel;
            if(fragment != null) {
               androidx.fragment.app.a_2 transaction = FragmentTransactions.beginTransaction(fragment.q());
               int introCode = ImageSearchIntroFragment.defaultCode;
               transaction.g(R.id.embeded, FilterManager.newInstance(""), null, 1);
               transaction.e(true);
               return;
            }
         }
      } else {
         androidx.fragment.app.t_2 fragment = this.viewModel;
         if(fragment != null) {
            androidx.fragment.app.a_2 transaction = FragmentTransactions.beginTransaction(fragment.q());
            int initialMode = SearchFragment.INITIAL_MODE;
            transaction.g(R.id.embeded, AnalyticsHelper.newInstance(false), null, 1);
            transaction.e(true);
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

      // Listeners are set only when bit 2 is dirty, and both are final.
      if((flags & 2L) != 0L) {
         this.firstButton.setOnClickListener(this.secondClickListener);
         this.secondButton.setOnClickListener(this.firstClickListener);
      }

   }
}
