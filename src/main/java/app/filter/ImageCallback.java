/*
 * Callback contract that hands over a produced Bitmap and separately signals completion.
 */
package app.filter;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onBitmap(Bitmap bitmap);

    void onFinished();
}
