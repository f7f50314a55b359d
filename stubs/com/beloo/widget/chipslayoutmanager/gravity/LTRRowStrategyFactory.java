// Stand-in for com.beloo.widget.chipslayoutmanager.gravity.LTRRowStrategyFactory (ChipsLayoutManager): row strategies
// for left-to-right rows. The stand-in layout manager applies none, so every value gets one that leaves rows alone.
package com.beloo.widget.chipslayoutmanager.gravity;

public class LTRRowStrategyFactory implements IRowStrategyFactory {
    @Override
    public IRowStrategy createRowStrategy(int rowStrategy) {
        return new LTRRowFillSpaceStrategy();
    }
}
