// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.IOrientationStateFactory (ChipsLayoutManager): the
// factories of one orientation. Public here so the app's copy can implement it.
package com.beloo.widget.chipslayoutmanager.layouter;

import androidx.recyclerview.widget.RecyclerView;
import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategyFactory;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IBreakerFactory;

public interface IOrientationStateFactory {
    ILayouterCreator createLayouterCreator(RecyclerView.LayoutManager lm);

    IRowStrategyFactory createRowStrategyFactory();

    IBreakerFactory createDefaultBreaker();
}
