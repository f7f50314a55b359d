/*
 * Binds the subscribe banner and routes its three clicks. The constructor maps sixteen slots,
 * hands ten views to SubscribeBannerBinding, keeps slot 3 as subscribeLayout and creates listeners
 * with ids 1 to 3; executeBindings attaches them after invalidateAll sets bit 0x2. Each click
 * lands in _internalCallbackOnClick, which either hides the banner and saves that choice on the
 * current user or posts an event on the default EventBus.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.db.AppUser;
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents;
import com.zenvato.alaWad3k.kot.model.event.MessageEvent;
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb;
import com.zenvato.alaWad3k.kot.ui.view.other.SubscribeBanner;

import app.account.UserAccount;

import androidx.databinding.generated.callback.OnClickListener;

public final class SubscribeBannerViewBinding extends SubscribeBannerBinding implements OnClickListener.Listener{
public static final SparseIntArray VIEWS;

    /**
     * Starts nonzero so the banner counts as pending until the first executeBindings.
     */
    public long dirtyFlags = -1;
    static {
        VIEWS = new SparseIntArray();
        // These ids fill slots 4 to 15; slots 1 to 3 are not in this table, and slots 4, 7, 14 and
        // 15 are located but never kept.
        VIEWS.put(R.id.banner_root, 4);
       VIEWS.put(R.id.banner_whole, 5);
      
        VIEWS.put(R.id.banner_image_view, 6);
       VIEWS.put(R.id.no_limits, 7);
       VIEWS.put(R.id.title_sub, 8);
       VIEWS.put(R.id.text_adv, 9);
       VIEWS.put(R.id.payments, 10);
        
       VIEWS.put(R.id.subscribe_button, 11);
       VIEWS.put(R.id.banner_small, 12);
      
      VIEWS.put(R.id.text_view, 13);
      VIEWS.put(R.id.left_animation,14);
      VIEWS.put(R.id.right_animation, 15);
    }
    
    public final OnClickListener clickListener1;
    public final OnClickListener clickListener2;
    public final OnClickListener clickListener3;
   /**
    * Slot 3, kept here because the superclass has no field for it; it receives the id 3 listener.
    */
   public final ConstraintLayout subscribeLayout;
   
    public SubscribeBannerViewBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, VIEWS));
    }

    private SubscribeBannerViewBinding(final View root, final Object[] bindings) {
        // Slots 1 and 2 become firstImageView and secondImageView, which get listeners 1 and 2;
        // slot 12 is the small banner layout and slot 5 the whole one.
        super(null, root,  (ImageView)bindings[6], (ConstraintLayout)bindings[12],(ConstraintLayout)bindings[5],(ImageView)bindings[1],(ImageView)bindings[2], (TextView)bindings[10],(Button)bindings[11],(TextView)bindings[9],(TextView)bindings[13],(TextView)bindings[8]);
        
        firstImageView.setTag(null);
        secondImageView.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.subscribeLayout=(ConstraintLayout)bindings[3];
        this.subscribeLayout.setTag(null);

       	root.setTag(R.id.dataBinding,this);
                this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener3 = new OnClickListener(this, 3);
        this.clickListener1 = new OnClickListener(this, 1);
     
		invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }else{
            	return false;
            }
        }
        
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    // Ids 1 and 2 hide the banner for good; id 3 opens the games screen.
    @Override
    public final void _internalCallbackOnClick(final int n, View callbackArg_0) {
        // Any id other than 1, 2 or 3 falls through with no effect.
        if (n != 1) {
            if (n != 2) {
                if (n == 3) {
                    // The banner reference only gates the event; the post does not use it.
                    SubscribeBanner subscribeBanner = this.subscribeBanner;
                    if (subscribeBanner != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(GlobalEvents.goToGames));
                    }
                }
            } else {
                SubscribeBanner subscribeBanner = this.subscribeBanner;
                if (subscribeBanner != null) {
                    // 8 is View.GONE, so the banner stops taking layout space.
                    subscribeBanner.setVisibility(8);
                    AppUser user = UserAccount.INSTANCE.getCurrentUser();
                    user.setHasHiddenSubscribeBanner(true);
                    UserDb.DATABASE_VERSION.replaceUser(user);
                }
            }
        } else {
            SubscribeBanner subscribeBanner = this.subscribeBanner;
            if (subscribeBanner != null) {
                // Same steps as id 2: hide first, then mark the current user and write it back via
                // replaceUser.
                subscribeBanner.setVisibility(8);
                AppUser user = UserAccount.INSTANCE.getCurrentUser();
                user.setHasHiddenSubscribeBanner(true);
                UserDb.DATABASE_VERSION.replaceUser(user);
            }
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 0x2, the value invalidateAll sets, triggers attaching the listeners.
        final long n = dirtyFlags & 0x2L;
        if (n != 0L) {
            this.firstImageView.setOnClickListener(this.clickListener1);
            this.secondImageView.setOnClickListener(this.clickListener2);
            this.subscribeLayout.setOnClickListener(this.clickListener3);}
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
