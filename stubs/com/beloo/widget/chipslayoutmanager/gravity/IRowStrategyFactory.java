// Stand-in for com.beloo.widget.chipslayoutmanager.gravity.IRowStrategyFactory (ChipsLayoutManager): picks the row
// strategy for a ChipsLayoutManager.STRATEGY_* value.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IRowStrategyFactory {
    IRowStrategy createRowStrategy(int rowStrategy);
}
