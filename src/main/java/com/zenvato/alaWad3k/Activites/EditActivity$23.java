/*
 * Forwards stroke start, stroke end and shape addition to the activity's onDrawChanged, and
 * answers redraw requests by invalidating the drawing view so that it repaints.
 */
package com.zenvato.alaWad3k.Activites;

import com.zenvato.alaWad3k.Draw.DrawView;

final class EditActivity$23 implements DrawView.DrawListener {
    final EditActivity activity;
    EditActivity$23(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onStrokeStarted() {
        activity.onDrawChanged();
    }
    @Override
    public final void onStrokeEnded() {
        activity.onDrawChanged();
    }
    @Override
    public final void onShapeAdded() {
        activity.onDrawChanged();
    }
    @Override
    public final void onRedraw() {
        activity.mDrawView.invalidate();
    }
}
