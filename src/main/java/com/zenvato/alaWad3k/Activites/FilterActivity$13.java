/*
 * A task that ends loading according to a result object. A Bitmap is recycled and reported with
 * the flag false; anything else is cast to String and passed on with the flag true.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.Bitmap;

import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;

final class FilterActivity$13 implements Runnable {
    final FilterActivity activity;
    final Object result;

    FilterActivity$13(FilterActivity activity, Object result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result instanceof Bitmap) {
            ImageUtils.recycle((Bitmap) this.result);
            FilterActivity.finishLoading(this.activity, this.activity.progressView, false, null);
            return;
        }
        // A null result fails the instanceof test and arrives here, so it passes null as the
        // string. A non-String object would throw ClassCastException.
        FilterActivity.finishLoading(this.activity, this.activity.progressView, true, (String) this.result);
    }
}
