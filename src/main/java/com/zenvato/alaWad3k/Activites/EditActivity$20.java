/*
 * Opens a bitmap dialog for the focused image. The image's adjusted bitmap is saved to the Tempo
 * file, the returned URI goes to BitmapDialog, and a bitmap chosen in the dialog is written back
 * into whichever view has focus when the callback fires.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.Bitmap;
import android.view.View;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.addEraseImageView;
import com.zenvato.alaWad3k.Dialogs.BitmapDialog;
import com.zenvato.alaWad3k.utils.EditConstants;
import com.zenvato.alaWad3k.Utitltes.other.DialogHelper;

final class EditActivity$20 implements View.OnClickListener {
    final EditActivity activity;
    EditActivity$20(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // With no focused image, the click does nothing.
        if(activity.hasFocusedImage()) {
            EditActivity activity = this.activity;
            AppController.getInstance();
            BitmapDialog dialog = BitmapDialog.newInstance(AppController.saveImage(((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap(), this.activity, EditConstants.ImageFile.Tempo), new EditActivity$20$1(this));
            DialogHelper.show(activity, dialog);
        }
    }

    final class EditActivity$20$1 implements BitmapDialog.BitmapDialogCallback {
        final EditActivity$20 this$1;
        EditActivity$20$1(EditActivity$20 outer) {
            this.this$1 = outer;
        }
        @Override
        public final void onBitmapSelected(Bitmap bitmap) {
            // Focus is checked again because it may have changed while the dialog was open, and a
            // null bitmap leaves the image unchanged.
            if(bitmap != null && this.this$1.activity.hasFocusedImage()) {
                ((addEraseImageView) this.this$1.activity.getCurrentFocus()).setBitmap(bitmap, Boolean.valueOf(true));
            }

        }
    }
}
