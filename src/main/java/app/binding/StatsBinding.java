/*
 * Holds three text views and a public SuspectViewHolder presenter. The static constant name is
 * zero and shared by every instance, and the zero passed to the base constructor means no
 * observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import app.zennefen.SuspectViewHolder;

public abstract class StatsBinding extends androidx.databinding.ViewDataBinding {

    public final TextView first;

    public final TextView imposterCount;

    public final TextView second;

    public SuspectViewHolder presenter;

    public static final int name = 0;

    public StatsBinding(Object _bindingComponent, View _root, TextView first, TextView imposterCount,
            TextView second) {
        super(_bindingComponent, _root, 0);
        this.first = first;
        this.imposterCount = imposterCount;
        this.second = second;
    }

}
