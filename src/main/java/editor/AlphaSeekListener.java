package editor;

import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar;

import app.animation3.ProgressListener;

/**
 * The opacity slider of the erase bar: the progress (0 to 255) becomes the alpha of the focused
 * image, else of the image being edited.
 */
public final class AlphaSeekListener implements ProgressListener {
    public final EditActivity activity;

    public AlphaSeekListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, float progress) {
        if (activity.isImageViewFocused()) {
            ((AddErraseImageView) activity.getCurrentFocus()).setImageAlpha((int) progress);
        } else if (activity.activeImageView != null) {
            activity.activeImageView.setImageAlpha((int) progress);
        }
    }
}
