/*
 * Handles the cancel and done buttons of an image edit. Cancel closes edit mode for the focused
 * view without applying the change. Done processes the edited view's adjusted bitmap, passes the
 * result to addBitmap, notifies the view's listener and then closes edit mode. Both paths need a
 * focused image and otherwise show a long toast.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.zenvato.alaWad3k.CustomViews.addEraseImageView;
import com.zenvato.alaWad3k.R;

final class EditActivity$28 implements View.OnClickListener {
    final EditActivity activity;
    final addEraseImageView imageView;
    EditActivity$28(EditActivity activity, addEraseImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View v) {
        String tag = v.getTag().toString();
        // Any tag other than cancel or done leaves the value at -1, and the click is ignored.
        byte action = -1;
        switch(tag.hashCode()) {
            case -1367724422:
                if(tag.equals("cancel")) {
                    action = 0;
                }
                break;
            case 3089282:
                if(tag.equals("done")) {
                    action = 1;
                }
        }

        switch(action) {
            case 0:
                if(this.activity.hasFocusedImage()) {
                    this.activity.closeEditMode((addEraseImageView)this.activity.getCurrentFocus(), Boolean.valueOf(false), Boolean.valueOf(false));
                } else {
                    Toast.makeText(this.activity, R.string.select_image_toast, Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                if(this.activity.hasFocusedImage()) {
                    // The button is switched off before the work starts, so further taps on it do
                    // nothing while the bitmap is being added.
                    v.setClickable(false);
                    v.setEnabled(false);
                    addEraseImageView focusedView = (addEraseImageView)this.activity.getCurrentFocus();
                    // The bitmap comes from the imageView given at construction, not from the
                    // focused view, and goes through EditActivity.access$7400 before reaching
                    // addBitmap.
                    Bitmap processedBitmap = EditActivity.access$7400(this.activity, this.imageView.getAdjustedBitmap());
                    this.activity.addBitmap(processedBitmap, Boolean.valueOf(true));
                    // The view's listener is told that the edit is finished before edit mode is
                    // closed with the focused view and true.
                    this.imageView.getListner().onFinished();
                    this.activity.closeEditMode(focusedView, Boolean.valueOf(true), Boolean.valueOf(false));
                } else {
                    Toast.makeText(this.activity, R.string.select_image_toast, Toast.LENGTH_LONG).show();
                }
        }

    }
}
