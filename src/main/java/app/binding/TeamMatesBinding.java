/*
 * Binds the team block by mapping three views and passing the container, the teammates list and
 * the name text to the base class. It then clears the container's tag, registers on the root and
 * schedules a bind that only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

public final class TeamMatesBinding extends TeamMatesBaseBinding   {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public TeamMatesBinding(View rootView) {
        // Asks for three slots: 0 is the tagged root, and 1 and 2 come from tema_name and
        // team_mates_rv in viewIdMap.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 3, null, viewIdMap));

    }


    private TeamMatesBinding(View rootView, Object[] views) {
        super(null, rootView,
            (LinearLayout) views[0],
            (RecyclerView) views[2],
            (TextView) views[1]);
        this.container.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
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
            // There are no data expressions, so a bind only clears the pending flag.
            dirtyFlags = 0;
        }
    }
        static {

        viewIdMap.put(R.id.tema_name, 1);
        viewIdMap.put(R.id.team_mates_rv, 2);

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
