/*
 * Binds the guess-game playground screen, with two included game_team layouts nested as child
 * bindings. The constructor maps 14 slots and registers the nested bindings as contained. It
 * creates callbacks 1 and 2, which executeBindings attaches to firstLayout and secondLayout once
 * bit 8 is dirty. A click on id 1 calls onGuessCorrect and id 2 calls onGuessWrong on the activity
 * field, if it is set. Invalidation, pending checks and rebinding are all passed down to both
 * nested bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.fragment.games.playground.GuessGamePlaygroundActivity;

import androidx.databinding.generated.callback.OnClickListener;

public final class GuessGamePlaygroundBinding2 extends GuessGamePlaygroundBinding implements OnClickListener.Listener {
    /**
     * Declares that the root (index 0) includes game_team twice, at slots 3 and 4, so mapBindings
     * builds a nested binding for each.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final OnClickListener firstClickListener;
    public final OnClickListener secondClickListener;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(14);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"game_team", "game_team"}, new int[]{3, 4}, new int[]{R.layout.game_team, R.layout.game_team});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.image, 5);
        sparseIntArray.put(R.id.background, 6);
        sparseIntArray.put(R.id.timer, 7);
        sparseIntArray.put(R.id.name, 8);
        sparseIntArray.put(R.id.keywords, 9);
        sparseIntArray.put(R.id.image_keyword, 10);
        sparseIntArray.put(R.id.barcode, 11);
        sparseIntArray.put(R.id.forehead_notice, 12);
        sparseIntArray.put(R.id.animation_screen, 13);
    }

    public GuessGamePlaygroundBinding2(View view) {
        // 14 slots: the root, two clickable layouts, two include slots and nine ids from VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 14, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private GuessGamePlaygroundBinding2(View view, Object[] bindings) {
        super(null, view, (LottieAnimationView) bindings[13], (ImageView) bindings[6], (ImageView) bindings[11], (LinearLayout) bindings[1], (TextView) bindings[12], (ImageView) bindings[5], (ImageView) bindings[10], (AppCompatTextView) bindings[9], (TextView) bindings[8], (LinearLayout) bindings[2], (TeamMatesBaseBinding) bindings[3], (TeamMatesBaseBinding) bindings[4], (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        this.firstLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondLayout.setTag(null);
        ViewDataBinding tile = this.firstTile;
        if (tile != null) {
            // Registering each nested binding as contained ties it to this binding's lifecycle;
            // the null checks skip an absent include.
            setContainedBinding(tile);
        }
        ViewDataBinding tile2 = this.secondTile;
        if (tile2 != null) {
            setContainedBinding(tile2);
        }
        view.setTag(R.id.dataBinding, this);
        this.firstClickListener = new OnClickListener(this, 1);
        this.secondClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending when this binding has any dirty bit. Otherwise it asks the nested
            // bindings, outside the lock.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.firstTile.hasPendingBindings()) {
            return true;
        }
        return this.secondTile.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks the click listeners for attaching. The nested bindings are invalidated
            // as well, so a full refresh reaches them too.
            this.dirtyFlags = 8L;
        }
        this.firstTile.invalidateAll();
        this.secondTile.invalidateAll();
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 means a correct guess and id 2 a wrong one. Both do nothing while the activity
        // field is null.
        if (sourceId != 1) {
            if (sourceId == 2) {
                GuessGamePlaygroundActivity activity = this.activity;
                if (activity != null) {
                    activity.onGuessWrong();
                }
            }
        } else {
            GuessGamePlaygroundActivity activity = this.activity;
            if (activity != null) {
                activity.onGuessCorrect();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only when bit 8 was set.
        if ((dirtyFlags & 8L) != 0L) {
            this.firstLayout.setOnClickListener(this.firstClickListener);
            this.secondLayout.setOnClickListener(this.secondClickListener);
        }
        // The nested bindings are executed on every pass, even when this binding had no dirty
        // bits.
        executeBindingsOn(this.firstTile);
        executeBindingsOn(this.secondTile);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
