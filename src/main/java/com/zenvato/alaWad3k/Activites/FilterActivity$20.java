/*
 * A touch listener that returns true for every event, consuming it so the event does not reach the
 * view's own touch handling.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.MotionEvent;
import android.view.View;

final class FilterActivity$20 implements View.OnTouchListener {
    final FilterActivity activity;

    FilterActivity$20(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
