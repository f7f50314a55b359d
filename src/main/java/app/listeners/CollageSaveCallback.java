/*
 * Receives the result of an asynchronous image load for one collage cell and either places the
 * bitmap into that cell's slot in the collage frame or shows the error.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.zenvato.alaWad3k.activity_out.Collage;

import app.async.ImageResultListener;

public final class CollageSaveCallback implements ImageResultListener {
    public final Collage collage;
    public final Integer index;
    @Override
    public final void onImageReady(final String error, final Bitmap bitmap) {
        // A null error marks success; otherwise the message is shown as a long toast, since
        // duration 1 is Toast.LENGTH_LONG.
        if (error == null) {
            this.collage.fillCell(this.collage.binding.getCollageFrame(), bitmap, this.index);
        }
        else {
            Toast.makeText(this.collage, error, 1).show();
        }
    }
    
    public CollageSaveCallback(final Collage collage, final Integer index) {
        this.collage = collage;
        this.index = index;
    }
}
