/*
 * Bitmap loader listener that passes a ready bitmap to the activity's onBitmapLoaded and reports
 * cancellation through onBitmapLoadCancelled, with no handling of its own.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.Bitmap;

import com.zenvato.alaWad3k.tasks.BitmapLoader;

final class EditActivity$46 implements BitmapLoader.BitmapLoadListener {
    final EditActivity activity;
    EditActivity$46(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        activity.onBitmapLoaded(bitmap);
    }
    @Override
    public final void onBitmapCancelled() {
        activity.onBitmapLoadCancelled();
    }
}
