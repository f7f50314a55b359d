// Stand-in for com.beloo.widget.chipslayoutmanager.gravity.LTRRowFillSpaceStrategy (ChipsLayoutManager): a row strategy. The stand-in
// layout manager applies no row strategies, so this one leaves the row as it is.
package com.beloo.widget.chipslayoutmanager.gravity;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;
import java.util.List;

public class LTRRowFillSpaceStrategy implements IRowStrategy {
    @Override
    public void applyStrategy(AbstractLayouter abstractLayouter, List<Item> row) {
    }
}
