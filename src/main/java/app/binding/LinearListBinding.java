/*
 * Abstract binding for a list screen: a RecyclerView, header and footer panels, three panels each
 * paired with a divider, and a ChipsFragment model the constructor does not set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creation.ChipsFragment;

public abstract class LinearListBinding extends ViewDataBinding {
    public final View firstDivider;
    public final LinearLayout firstPanel;
    public final LinearLayout footerPanel;
    public final LinearLayout headerPanel;
    public ChipsFragment mListModel;
    public final RecyclerView recyclerView;
    public final View secondDivider;
    public final LinearLayout secondPanel;
    public final View thirdDivider;
    public final LinearLayout thirdPanel;

    /**
     * Parameters are positional: the list, the first three panels, the three dividers, then the
     * footer and finally the header panel. Same-typed LinearLayouts make a swapped order compile
     * silently.
     */
    public LinearListBinding(Object obj, View view, RecyclerView recyclerView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, View view2, View view3, View view4, LinearLayout linearLayout4, LinearLayout linearLayout5) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
        this.firstPanel = linearLayout;
        this.secondPanel = linearLayout2;
        this.thirdPanel = linearLayout3;
        this.firstDivider = view2;
        this.secondDivider = view3;
        this.thirdDivider = view4;
        this.footerPanel = linearLayout4;
        this.headerPanel = linearLayout5;
    }

}
