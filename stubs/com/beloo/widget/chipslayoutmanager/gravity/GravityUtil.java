// Stand-in for com.beloo.widget.chipslayoutmanager.gravity.GravityUtil (ChipsLayoutManager): the space a row leaves
// free. Public here so the app's copies of the strategies can call it.
package com.beloo.widget.chipslayoutmanager.gravity;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

public abstract class GravityUtil {
    /** Width of the canvas not taken by the row. */
    public static int getHorizontalDifference(AbstractLayouter layouter) {
        return layouter.getCanvasRightBorder() - layouter.getCanvasLeftBorder() - layouter.getRowLength();
    }

    /** Height of the canvas not taken by the column. */
    public static int getVerticalDifference(AbstractLayouter layouter) {
        return layouter.getCanvasBottomBorder() - layouter.getCanvasTopBorder() - layouter.getRowLength();
    }
}
