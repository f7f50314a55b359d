/*
 * Keeps the activity's capturedBitmap and the preview image on the same edited picture:
 * onBitmapReady stores the bitmap in the activity first, then shows it in previewImage.
 */
package filteractions;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.colors.BitmapResultListener;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/** The picture edited in the filter editor replaces the shot in the preview. */
public final class FilterEditListener implements BitmapResultListener {
    public final FilterActivity activity;
    public final ImageView previewImage;

    public FilterEditListener(FilterActivity activity, ImageView previewImage) {
        this.activity = activity;
        this.previewImage = previewImage;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The activity field is set as well as the view, so the edited bitmap replaces the old
        // shot there too.
        activity.capturedBitmap = bitmap;
        previewImage.setImageBitmap(bitmap);
    }
}
