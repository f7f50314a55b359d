// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.breaker.IBreakerFactory (ChipsLayoutManager): the row
// breakers of one orientation.
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

public interface IBreakerFactory {
    ILayoutRowBreaker createBackwardRowBreaker();

    ILayoutRowBreaker createForwardRowBreaker();
}
