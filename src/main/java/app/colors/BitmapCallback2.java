/*
 * Callback with one method that is handed a ready Bitmap.
 */
package app.colors;

import android.graphics.Bitmap;

public interface BitmapCallback2{
    public void onBitmapReady(Bitmap btmp);
}
