/*
 * Concrete binding for a match result layout with an individual section and a two-team section.
 * Views are found by tag or id and passed to MatchDetailBinding, and two generated OnClickListener
 * callbacks are attached on the first full rebind. Both callbacks come back through
 * _internalCallbackOnClick, which finishes the host activity of the fragment in mStateHolder when
 * one is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.BaseBindingFragment;
import com.zenvato.alaWad3k.R;
import androidx.databinding.generated.callback.OnClickListener;

public final class MatchBinding extends MatchDetailBinding implements OnClickListener.Listener {
   public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
   /**
    * Callback id 1; executeBindings attaches it to mIndividualLayout.
    */
   public final OnClickListener mClickListener1;
   /**
    * Callback id 2; executeBindings attaches it to mFirstTeamLayout.
    */
   public final OnClickListener mClickListener2;
   public long mDirtyFlags;

   static {
      // Slots 0 to 2 are not in this map. mapBindings fills them from view tags, and the
      // constructor clears those tags.
      SPARSE_IDS.put(R.id.individual_layout, 3);
      SPARSE_IDS.put(R.id.user_image, 4);
      SPARSE_IDS.put(R.id.user_name, 5);
      SPARSE_IDS.put(R.id.user_results_rv, 6);
      SPARSE_IDS.put(R.id.team_layout, 7);
      SPARSE_IDS.put(R.id.first_team_image, 8);
      SPARSE_IDS.put(R.id.second_team_image, 9);
      SPARSE_IDS.put(R.id.first_team_name, 10);
      SPARSE_IDS.put(R.id.second_team_name, 11);
      SPARSE_IDS.put(R.id.first_team_results_rv, 12);
      SPARSE_IDS.put(R.id.second_team_results_rv, 13);
   }

   public MatchBinding(View view) {
      // Fourteen slots: 0 to 2 from tags plus 3 to 13 from SPARSE_IDS.
      this(view, ViewDataBinding.mapBindings(null, view, 14, null, SPARSE_IDS));
   }

   private MatchBinding(View view, Object[] bindings) {
      // Passes the slots to MatchDetailBinding by parameter position. Each cast must match the
      // view type in its slot, or construction throws ClassCastException.
      super(null, view, (LinearLayout)bindings[1], (ImageView)bindings[8], (TextView)bindings[10], (RecyclerView)bindings[12], (ConstraintLayout)bindings[3], (LinearLayout)bindings[2], (ImageView)bindings[9], (TextView)bindings[11], (RecyclerView)bindings[13], (ConstraintLayout)bindings[7], (ImageView)bindings[4], (TextView)bindings[5], (RecyclerView)bindings[6]);
      // All bits stay set until invalidateAll narrows the flags to 2 at the end of the
      // constructor.
      this.mDirtyFlags = -1L;
      // Clears the tags mapBindings read for slots 1, 0 and 2. Slots 1 and 2 are the same views
      // that later receive click listeners.
      this.mIndividualLayout.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.mFirstTeamLayout.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // Each OnClickListener holds this binding and an id. On a click it passes the id back to
      // _internalCallbackOnClick.
      this.mClickListener1 = new OnClickListener(this, 1);
      this.mClickListener2 = new OnClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 is the only bit executeBindings tests, so this value makes the next pass attach
         // both listeners.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnClick(int id, View callbackArg_0) {
      BaseBindingFragment fragment;
      switch(id) {
      case 1:
         // Read into a local so the null check and the call use the same reference.
         fragment = this.mStateHolder;
         if (fragment != null) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity at click time.
            fragment.requireActivity().finish();
         }
         break;
      case 2:
         fragment = this.mStateHolder;
         if (fragment != null) {
            fragment.requireActivity().finish();
         }
         break;
      default:
         break;
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Listeners change only after a full invalidate. With flags 2, 2 & 2 is nonzero and both
      // listeners are attached. A pass with flags 0 attaches nothing.
      if ((dirtyFlags & 2L) != 0L) {
         this.mIndividualLayout.setOnClickListener(this.mClickListener1);
         this.mFirstTeamLayout.setOnClickListener(this.mClickListener2);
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
