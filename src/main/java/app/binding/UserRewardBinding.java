/*
 * Binds a reward row by mapping four views and passing the image and two text views to the base
 * class with a null binding component. It then clears the root's tag, registers on the root and
 * schedules a bind that only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

public final class UserRewardBinding extends UserRewardBaseBinding   {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public UserRewardBinding(View root) {
        // Slot 0 is the tagged root; slots 1 to 3 come from user_image, user_name and reward in
        // viewIdMap, in the order the base constructor expects.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdMap));
    }

    private UserRewardBinding(View root, Object[] views) {
        super(root,
            (ImageView) views[1],
            (TextView) views[2],
            (TextView) views[3],
            null);
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0 marks the pending bind, and hasPendingBindings reports true until
            // executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no data expressions, so a bind only resets the pending flag.
            dirtyFlags = 0;
        }
    }
        static {

        viewIdMap.put(R.id.user_image, 1);
        viewIdMap.put(R.id.user_name, 2);
        viewIdMap.put(R.id.reward, 3);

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
