/*
 * Callback that receives one finished bitmap, such as the resized image the stretch dialog hands
 * back.
 */
package app.colors;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);
}
