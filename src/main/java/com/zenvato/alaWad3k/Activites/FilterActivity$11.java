/*
 * A task that animates the given view's scale on both axes to 1.0 over 300 milliseconds, restoring
 * normal size from any earlier scale.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.View;

final class FilterActivity$11 implements Runnable {
    final FilterActivity activity;
    final View view;

    FilterActivity$11(FilterActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).start();
    }
}
