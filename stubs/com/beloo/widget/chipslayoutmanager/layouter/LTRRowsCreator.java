// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.LTRRowsCreator (ChipsLayoutManager): the layouter creator
// for left-to-right rows. The stand-in layout manager makes no layouters, so it only keeps its layout manager.
package com.beloo.widget.chipslayoutmanager.layouter;

import androidx.recyclerview.widget.RecyclerView;

public class LTRRowsCreator implements ILayouterCreator {
    private final RecyclerView.LayoutManager layoutManager;

    public LTRRowsCreator(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
