/*
 * Supplies the ToggleCallback hooks for an erase view in the edit screen: it shows or hides eight
 * tool icons, enables or greys out the activity's undo and redo buttons, and on finish releases
 * the bitmaps and hides the host layout.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;

import app.codec.holder.BitmapUtils;
import app.drawing.ToggleCallback;
import navigation.FragmentTransactions;

public final class EditBatchRunnable extends ToggleCallback
{
    public final EditActivity activity;
    public final AddErraseImageView eraseView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final ImageView sixthIcon;
    public final ImageView seventhIcon;
    public final ImageView eighthIcon;
    public final Bitmap bitmap;
    public final FrameLayout layout;

    @Override
    public final void hideControls() {
        // Visibility is routed through the erase view's listener rather than set here, so whatever
        // listener getListner returns decides which controls change.
        this.eraseView.getListner().setControlsVisible(Boolean.FALSE);
    }

    @Override
    public final void showControls() {
        this.eraseView.getListner().setControlsVisible(Boolean.TRUE);
    }

    @Override
    public final void onFinished() {
        // The source bitmap is recycled and the erase view is told to recycle its bitmaps before
        // the layout is hidden; the source bitmap cannot be drawn after this.
        BitmapUtils.recycle(this.bitmap);
        this.eraseView.recycleBitmaps(true);
        FragmentTransactions.hide(this.layout);
    }

    @Override
    public final void setFirstButtonEnabled(final Boolean b) {
        // True clears the filter on redo and enables it, false does the same for undo; a null
        // Boolean throws NullPointerException on unboxing.
        if (b) {
            this.activity.redoButton.setColorFilter(null);
            this.activity.redoButton.setEnabled(true);
        }
        else {
            this.activity.undoButton.setColorFilter(null);
            this.activity.undoButton.setEnabled(true);
        }
    }

    @Override
    public final void setControlsVisible(final Boolean b) {
        int visibility;
        if (b) {
            // 0 and 8 are View.VISIBLE and View.GONE, so hidden icons also give up their layout
            // space.
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        // All eight icons switch together; there is no per-icon state.
        this.firstIcon.setVisibility(visibility);
        this.secondIcon.setVisibility(visibility);
        this.thirdIcon.setVisibility(visibility);
        this.fourthIcon.setVisibility(visibility);
        this.fifthIcon.setVisibility(visibility);
        this.sixthIcon.setVisibility(visibility);
        this.seventhIcon.setVisibility(visibility);
        this.eighthIcon.setVisibility(visibility);
    }

    @Override
    public final void setSecondButtonEnabled(final Boolean b) {
        // Grey out and disable the matching button
        if (b) {
            // True greys and disables undo, false greys and disables redo; the SRC_IN filter tints
            // the icon's opaque pixels with the given colour while keeping its shape.
            this.activity.undoButton.setColorFilter(-7829368, PorterDuff.Mode.SRC_IN);
            this.activity.undoButton.setEnabled(false);
        }
        else {
            this.activity.redoButton.setColorFilter(-7829368, PorterDuff.Mode.SRC_IN);
            this.activity.redoButton.setEnabled(false);
        }
    }

    public EditBatchRunnable(final EditActivity activity, final AddErraseImageView eraseView, final ImageView firstIcon, final ImageView secondIcon, final ImageView thirdIcon, final ImageView fourthIcon, final ImageView fifthIcon, final ImageView sixthIcon, final ImageView seventhIcon, final ImageView eighthIcon, final Bitmap bitmap, final FrameLayout layout) {
        this.activity = activity;
        this.eraseView = eraseView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.bitmap = bitmap;
        this.layout = layout;
    }
}
