/*
 * Gallery click handler for the filter-factory screen with three modes, each of which closes the
 * albums fragment first. Mode 0 applies the picked file as a filter. Mode 1 stores it as the icon
 * on the shared static filter model and reloads the preview. Any other mode starts a uCrop session
 * that writes into the app's files directory, capped at 1500 by 1500 pixels, with the result
 * returned to the activity.
 */
package app.listeners;

import android.net.Uri;
import android.os.Bundle;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;
import com.zenvato.alaWad3k.kot.model.enums.Tempo;

import app.codec.holder.BitmapUtils;
import com.yalantis.ucrop.UCrop;
import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;

import java.io.File;

public final class IconFileCallback implements GalleryListener {
    public final int mode;
    public final FilterFactoryActivity activity;
    public final AlbumsFragment dialog;

    public IconFileCallback(FilterFactoryActivity logger, AlbumsFragment fragment, int mode) {
        this.mode = mode;
        this.activity = logger;
        this.dialog = fragment;
    }

    @Override
    public void onFileClicked(File iconFile) {
        if (mode != 0) {
            if (mode != 1) {
                FilterFactoryActivity activity = this.activity;
                dialog.popBackStackSafely();
                Uri sourceUri = Uri.fromFile(iconFile);
                // The crop output always goes to the same file name in internal storage, so each
                // crop overwrites the last.
                Uri destinationUri = Uri.fromFile(new File(activity.getFilesDir(), Tempo.FileToPut.name()));
                UCrop crop = UCrop.of(sourceUri, destinationUri);
                crop.withMaxResultSize(1500, 1500);
                crop.withOptions(com.zenvato.alaWad3k.AppController.cropOptions(activity, R.string.edit_image_face));
                // uCrop sends its result to the activity's onActivityResult, where the cropped
                // file is picked up.
                crop.start(activity);
                return;
            }
            FilterFactoryActivity activity = this.activity;
            dialog.popBackStackSafely();
            // filterModel is static, so the icon set here is seen by every later access to it, not
            // just this activity instance.
            FilterFactoryActivity.filterModel.icon = iconFile;
            activity.loadFilterPreview(false);
            return;
        }
        FilterFactoryActivity activity = this.activity;
        dialog.popBackStackSafely();
        // Boolean.FALSE is passed as the second argument for every mode-0 pick.
        activity.applyFilter(iconFile, Boolean.FALSE);
    }
}
