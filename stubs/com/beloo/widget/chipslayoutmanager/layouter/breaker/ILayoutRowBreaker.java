// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.breaker.ILayoutRowBreaker (ChipsLayoutManager): tells when
// the next view starts a new row.
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

public interface ILayoutRowBreaker {
    boolean isRowBroke(AbstractLayouter al);
}
