// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter (ChipsLayoutManager, not served): the
// layouter of one row or column, as the app's copies of the library's strategies and breakers read it. Only the
// getters those copies call; the stand-in ChipsLayoutManager lays out on its own and makes no layouters.
package com.beloo.widget.chipslayoutmanager.layouter;

public abstract class AbstractLayouter {
    public abstract int getCanvasTopBorder();

    public abstract int getCanvasBottomBorder();

    public abstract int getCanvasLeftBorder();

    public abstract int getCanvasRightBorder();

    public abstract int getViewTop();

    public abstract int getViewBottom();

    public abstract int getViewLeft();

    public abstract int getViewRight();

    public abstract int getCurrentViewWidth();

    public abstract int getCurrentViewHeight();

    /** Number of views in the current row. */
    public abstract int getRowSize();

    /** Length of the views of the current row together. */
    public abstract int getRowLength();
}
