/*
 * Concrete binding for a proposal list item that routes clicks on the avatar and on the subtitle
 * to the item's ProposalViewHolder. Two callback listeners with ids 1 and 2 are created in the
 * constructor. The first binding pass attaches them, and each click comes back through
 * _internalCallbackOnClick, which reads the handler field at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.list.ProposalViewHolder;

import com.zenvato.alaWad3k.R;

import androidx.databinding.generated.callback.OnClickListener;

public final class ProposalBinding2 extends ProposalItemBinding implements OnClickListener.Listener {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * With id 2, it is attached to avatar in executeBindings.
    */
   public final OnClickListener dislikeListener;
   /**
    * With id 1, it is attached to proposalSubtitle in executeBindings.
    */
   public final OnClickListener likeListener;
   public long dirtyFlags = -1L;

   static {
      VIEW_IDS.put(R.id.user_image, 3);
      VIEW_IDS.put(R.id.user_name, 4);
      VIEW_IDS.put(R.id.proposal, 5);
   }

   public ProposalBinding2(View view) {
      this(view, mapBindings(null, view, 6, null, VIEW_IDS));

   }


   private ProposalBinding2(View view, Object[] bindings) {
      // This superclass takes the root view first and the binding component last, unlike the other
      // bindings here. Slots 3–5 come from VIEW_IDS, and slots 1–2 from layout tags.
      super(view, (ImageView)bindings[2], (ImageView)bindings[3], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[1], (Object)null);
      this.avatar.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.proposalSubtitle.setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      // The listeners must exist before invalidateAll, because the binding pass they trigger
      // attaches them to the views.
      this.likeListener = new OnClickListener(this, 1);
      this.dislikeListener = new OnClickListener(this, 2);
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
         // Sets bit 2, the bit that executeBindings tests before attaching the listeners.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      // Ids 1 and 2 both end in submitVote on the current handler. A null handler makes the click
      // a no-op, and any other id is ignored.
      if(sourceId != 1) {
         if(sourceId == 2) {
            ProposalViewHolder handler = this.handler;
            if(handler != null) {
               handler.submitVote();
            }
         }
      } else {
         ProposalViewHolder handler = this.handler;
         if(handler != null) {
            handler.submitVote();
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
      // Example: after invalidateAll the flags are 2, and 2 & 2 is nonzero, so both listeners are
      // attached. A later pass with no new invalidation leaves them as they are.
      if((flags & 2L) != 0L) {
         this.avatar.setOnClickListener(this.dislikeListener);
         this.proposalSubtitle.setOnClickListener(this.likeListener);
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
