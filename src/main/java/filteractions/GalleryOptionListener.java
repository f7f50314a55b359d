package filteractions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import java.io.File;

import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;

/**
 * A picture picked in the gallery opened from the camera screen: the gallery closes and the
 * picture opens in the preview, as a shot that was not captured by the camera.
 */
public final class GalleryOptionListener implements GalleryListener {
    public final FilterActivity activity;
    public final AlbumsFragment galleryFragment;

    public GalleryOptionListener(FilterActivity activity, AlbumsFragment galleryFragment) {
        this.activity = activity;
        this.galleryFragment = galleryFragment;
    }

    @Override
    public void onFileClicked(File file) {
        activity.getSupportFragmentManager().beginTransaction().remove(galleryFragment).commitAllowingStateLoss();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            activity.openMedia(bitmap, false, false, file, false, 0);
        }
    }
}
