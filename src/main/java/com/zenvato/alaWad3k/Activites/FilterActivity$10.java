/*
 * A task that calls the activity's static finishLoading with its progress view, the flag true and
 * no string.
 */
package com.zenvato.alaWad3k.Activites;

public final class FilterActivity$10 implements Runnable {
    final FilterActivity activity;

    public FilterActivity$10(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FilterActivity.finishLoading(this.activity, this.activity.progressView, true, null);
    }
}
