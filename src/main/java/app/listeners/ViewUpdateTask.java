/*
 * Delayed action run for the filter screen through PreviewClickListener's activity. When onTimeout
 * fires, mode 0 makes the target clickable and enabled again. Any other mode turns the captured
 * bitmap into a thumbnail and installs a new sticker adapter on the target.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import app.filter.adapter.StickerAdapter;
import utils.DelayedAction;
import app.utils.ImageUtils;

public final class ViewUpdateTask extends DelayedAction {
    public final int mode;
    public final View target;
    public final PreviewClickListener owner;

    public ViewUpdateTask(PreviewClickListener owner, View target, int flags, View view, int mode) {
        // The first view goes to the DelayedAction base along with flags; the second view is the
        // one this class acts on.
        super(target, flags);
        this.mode = mode;
        this.owner = owner;
        this.target = view;
    }

    // mode 0 re-enables the view, any other mode rebuilds the preview adapter from a thumbnail
    @Override
    public void onTimeout() {
        if (mode != 0) {
            Bitmap original = owner.getActivity().capturedBitmap;
            // Skipped when no capture exists or it is already recycled, which would make scaling
            // fail.
            if (original != null && original.isRecycled() == false) {
                FilterActivity activity = owner.getActivity();
                // Thumbnail bounded to 200 by 200 and stored as savedBitmap, which the new adapter
                // reads; the target must be a RecyclerView.
                activity.savedBitmap = ImageUtils.scaleBitmap(activity.capturedBitmap, 200, 200);
                ((RecyclerView) target).setAdapter(new StickerAdapter(owner.getActivity(), owner.getActivity().savedBitmap));
            }
            return;
        }
        target.setClickable(true);
        target.setEnabled(true);
    }
}
