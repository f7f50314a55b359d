/*
 * Binds the login layout and connects its three clickable LinearLayouts to AuthActivity's sign-in
 * handlers through AuthClickListener. Construction maps nine view slots, tags the root with this
 * binding and marks everything dirty. executeBindings creates each listener once, points all three
 * at the current activity and attaches them: left to Facebook, center to Google and right to
 * Twitter. While no activity is set, the three layouts get null listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity;

public final class LoginBinding extends AuthActivityBinding {

    /**
     * Maps ids without bound expressions to slots 4 to 8; slots 1 to 3 are the clickable layouts
     * and slot 0 is the root.
     */
    public static final SparseIntArray idToValue = new SparseIntArray();

    static {
        idToValue.put(R.id.activity_login_status_bar_placement, 4);
        idToValue.put(R.id.activity_login_app_icon, 5);
        idToValue.put(R.id.activity_login_app_name_at_login, 6);
        idToValue.put(R.id.activity_login_shadow_image, 7);
        idToValue.put(R.id.wholeSign, 8);
    }


    /**
     * Starts with all bits set; invalidateAll resets it to 2.
     */
    public long dirtyFlags = -1L;

    /**
     * The listener fields are kept across passes, so each AuthClickListener is built once and
     * later passes only change its activity.
     */
    public AuthClickListener twitterClickListener;

    public AuthClickListener facebookClickListener;

    public AuthClickListener googleClickListener;

    public LoginBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, idToValue));
    }

    private LoginBinding(View view, Object[] bindings) {
        // The positions in which the super constructor receives slots 5, 7, 4, 2, 3 and 1 decide
        // which LinearLayout becomes leftLayout, centerLayout and rightLayout.
        super(null, view, (ImageView) bindings[5], (ImageView) bindings[7], (FrameLayout) bindings[4],
                (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[1]);
        // Clears the tags that mapBindings used to locate these views.
        leftLayout.setTag(null);
        centerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        rightLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, and the work runs outside it, so an
            // invalidate that arrives meanwhile triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AuthActivity activity = this.mActivity;
        // Masks bits 1 and 2. After invalidateAll the flags are 2, so 2 & 3 = 2 and the listeners
        // are rebuilt.
        long changed = dirtyFlags & 3L;
        AuthClickListener googleListener;
        AuthClickListener twitterListener;
        AuthClickListener facebookListener;
        // Needs both a pending change and a non-null activity; otherwise all three local listeners
        // stay null.
        if (changed != 0L && activity != null) {
            googleListener = this.googleClickListener;
            if (googleListener == null) {
                // Index 2 reaches AuthClickListener's default case, which is the Google handler.
                googleListener = new AuthClickListener(2);
                this.googleClickListener = googleListener;
            }
            // The activity is re-pointed on every pass, so a replaced activity takes effect
            // without new listener objects.
            googleListener.authActivity = activity;
            twitterListener = twitterClickListener;
            if (twitterListener == null) {
                // Index 0 selects the Twitter handler.
                twitterListener = new AuthClickListener(0);
                twitterClickListener = twitterListener;
            }
            twitterListener.authActivity = activity;
            facebookListener = facebookClickListener;
            if (facebookListener == null) {
                // Index 1 selects the Facebook handler.
                facebookListener = new AuthClickListener(1);
                facebookClickListener = facebookListener;
            }
            facebookListener.authActivity = activity;
        } else {
            googleListener = null;
            twitterListener = null;
            facebookListener = null;
        }
        // Also runs when the activity is null, so in that case it detaches earlier listeners by
        // setting null.
        if (changed != 0L) {
            leftLayout.setOnClickListener(facebookListener);
            centerLayout.setOnClickListener(googleListener);
            rightLayout.setOnClickListener(twitterListener);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so this returns false for every call.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so a field change never triggers a rebind.
        return false;
    }
}
