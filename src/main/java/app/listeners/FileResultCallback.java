/*
 * Gallery click handler that closes the albums fragment and then sends the chosen file on to a
 * screen, with mode deciding which one. Mode 0 expects an EditActivity and turns the file into a
 * new layer, either through face cutting or by loading it and opening the cropper. Any other mode
 * expects a FilterActivity and decodes images asynchronously or opens other media directly. The
 * target must match the mode, or the cast fails.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.activity_out.FilterActivity;

import app.filter.ImageAsyncTask;
import app.glide.MediaHelper;
import androidx.fragment.app.FragmentActivity;
import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;

import java.io.File;

public final class FileResultCallback implements GalleryListener {
    public final int mode;
    public final FragmentActivity target;
    public final AlbumsFragment dialog;

    public FileResultCallback(FragmentActivity target, AlbumsFragment fragment, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = fragment;
    }

    @Override
    public void onFileClicked(File image) {
        if (mode != 0) {
            FilterActivity activity = (FilterActivity) target;
            // The fragment is popped before loading starts, so the gallery closes even if decoding
            // is slow.
            dialog.popBackStackSafely();
            // The choice rests only on whether the path is an image file; anything else is passed
            // to openMedia with false flags, a null argument and 0.
            if (MediaHelper.Companion.isImageFile(image.getAbsolutePath())) {
                new ImageAsyncTask(activity, image, new ImageCallback(activity, image, 1));
            } else {
                Boolean bool = Boolean.FALSE;
                activity.openMedia(image.getAbsolutePath(), bool, bool, null, bool, 0);
            }
            return;
        }
        final EditActivity activity = (EditActivity) target;
        dialog.popBackStackSafely();
        // In mode 0 the file becomes a new layer through the cutter chosen in the options menu:
        // the first option cuts by drawing (FaceCutActivity), the other crops it.
        final Uri uri = Uri.fromFile(image);
        // firstOptionSelected was set by the option callback before the gallery opened.
        if (activity.firstOptionSelected) {
            activity.drawCutMode = true;
            activity.startFaceCrop(uri);
            return;
        }
        // Cropping state and the source URI are stored before decoding, so the cropper opened from
        // the async result can use them.
        activity.setCropping(true);
        activity.setCutImageUri(uri);
        new ImageAsyncTask(activity, image, new app.filter.ImageCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                activity.openCropper(bitmap);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
