/*
 * Single-method listener that is handed a bitmap once it is ready.
 */
package app.colors;

import android.graphics.Bitmap;

public interface BitmapResultListener {
    public void onBitmapReady(Bitmap bitmap);
}
