/*
 * Gives press feedback on a view: action 0 shrinks it to 70% over 400 ms, and actions 1 and 3 grow
 * it back to full size.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.MotionEvent;
import android.view.View;

final class FilterActivity$28 implements View.OnTouchListener {
    final FilterActivity activity;

    FilterActivity$28(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                v.animate().scaleX(0.7f).scaleY(0.7f).setDuration(400).start();
                // Returning false leaves the event unconsumed, so the view's normal touch and
                // click handling still runs.
                return false;
            case 1:
            case 3:
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).start();
                return false;
            default:
                return false;
        }
    }
}
