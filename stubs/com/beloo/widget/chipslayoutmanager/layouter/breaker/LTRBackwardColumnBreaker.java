// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.breaker.LTRBackwardColumnBreaker (ChipsLayoutManager):
// the breaker for columns laid out upwards. The stand-in layout manager makes no columns, so no column breaks here.
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

public class LTRBackwardColumnBreaker implements ILayoutRowBreaker {
    @Override
    public boolean isRowBroke(AbstractLayouter al) {
        return false;
    }
}
