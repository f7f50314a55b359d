// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.criteria.IFinishingCriteria (ChipsLayoutManager): tells
// when a layouter has laid out enough.
package com.beloo.widget.chipslayoutmanager.layouter.criteria;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

public interface IFinishingCriteria {
    boolean isFinishedLayouting(AbstractLayouter abstractLayouter);
}
