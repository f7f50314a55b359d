// Stand-in for com.beloo.widget.chipslayoutmanager.layouter.ILayouterCreator (ChipsLayoutManager): makes the
// layouters of one orientation. None of its members is called by the app.
package com.beloo.widget.chipslayoutmanager.layouter;

public interface ILayouterCreator {
}
