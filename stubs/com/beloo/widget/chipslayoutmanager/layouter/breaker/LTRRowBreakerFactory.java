// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.breaker.LTRRowBreakerFactory (ChipsLayoutManager): the
// breakers for left-to-right rows. The stand-in layout manager breaks rows itself, so these never break.
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

public class LTRRowBreakerFactory implements IBreakerFactory {
    private static final ILayoutRowBreaker NEVER = new ILayoutRowBreaker() {
        @Override
        public boolean isRowBroke(AbstractLayouter al) {
            return false;
        }
    };

    @Override
    public ILayoutRowBreaker createBackwardRowBreaker() {
        return NEVER;
    }

    @Override
    public ILayoutRowBreaker createForwardRowBreaker() {
        return NEVER;
    }
}
