/*
 * One-shot layout listener that starts cropping the activity's imageToCrop. It saves the image to
 * the ImageToCut file, then launches UCrop with the saved URI as the source and a FileToPut png in
 * the temps directory as the output, capped at 1500 by 1500 pixels.
 */
package com.zenvato.alaWad3k.Activites;

import android.net.Uri;
import android.view.ViewTreeObserver;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.utils.EditConstants;
import com.yalantis.ucrop.UCrop;

import java.io.File;

final class EditActivity$49 implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditActivity activity;
    EditActivity$49(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onGlobalLayout() {
        activity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The crop extra is removed, so a later read of the intent no longer finds it.
        activity.getIntent().removeExtra("crop");
        File tempDir = new File(activity.getFilesDir(), "temps");
        File outputFile = new File(tempDir, EditConstants.ImageFile.FileToPut.name() + ".png");
        AppController.getInstance();
        Uri sourceUri = AppController.saveImage(activity.imageToCrop,activity,EditConstants.ImageFile.ImageToCut);
        // When saveImage returns null, no crop screen is started.
        if(sourceUri != null) {
            UCrop crop = UCrop.of(sourceUri, Uri.fromFile(outputFile)).withMaxResultSize(1500, 1500);
            AppController.getInstance();
            // start(activity) opens the crop screen from the activity, and the crop result is
            // delivered back to that activity.
            crop.withOptions(AppController.getCropOptions(activity, R.string.edit_image)).start(activity);
        }

    }
}
