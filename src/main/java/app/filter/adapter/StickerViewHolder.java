/*
 * Binds one preview tile in a strip of image filters and applies that filter when the tile is
 * tapped. The tile is 90 dp tall, and its width follows the adapter bitmap's aspect ratio when
 * that bitmap exists. A tap passes the tile's FilterEntry, the activity's captured bitmap and the
 * tile's ImageView to FilterImageTask. The task then runs with one GPUImage that the holder
 * creates on first use and keeps.
 */
package app.filter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.facebook.internal.n0_2;

import app.filter.FilterImageTask;

import app.filter.model.FilterEntry;

import app.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView stickerImage;
    public final StickerAdapter parent;
    /**
     * Created on the first apply and reused for later applies through this holder.
     */
    public GPUImage helper;


    public StickerViewHolder(StickerAdapter parent, View itemView) {
        super(itemView);
        this.parent = parent;
        this.stickerImage = (ImageView) itemView.findViewById(R.id.sticker_image);

        this.stickerImage.getLayoutParams().height = DensityUtils.dpToPx((Context) ((WeakReference) parent.getEditActivity()).get(), 90);

        // With no bitmap the width stays as the layout inflated it.
        if ((Bitmap) parent.getBitmap() != null) {
            // Width matches the bitmap's aspect ratio at the tile height, evaluated left to right
            // in integers. At 270 px tall and 1080 x 1920 it gives 270 * 1080 / 1920 = 151.
            // Multiplying before dividing keeps the rounding loss under one pixel.
            this.stickerImage.getLayoutParams().width = DensityUtils.dpToPx((Context) ((WeakReference) parent.getEditActivity()).get(), 90) * ((Bitmap) parent.getBitmap()).getWidth() / ((Bitmap) parent.getBitmap()).getHeight();
        }

        this.stickerImage.requestLayout();
        this.stickerImage.invalidate();

        this.stickerImage.setOnClickListener(this);

        ((RecyclerView.LayoutParams) this.stickerImage.getLayoutParams()).setMarginEnd(10);
    }

    @Override
    public void onClick(View view) {
        n0_2.a(view);
        // A tap always applies to the activity's captured bitmap with animation on.
        applySticker((Activity) ((WeakReference) parent.getEditActivity()).get(), ((FilterActivity) ((WeakReference) parent.getEditActivity()).get()).capturedBitmap, Boolean.TRUE);

    }


    /**
     * Any caller chooses the source bitmap and the animate flag. The call does nothing unless this
     * holder is bound to an existing, non-null entry.
     */
    public void applySticker(Activity activity, Bitmap bitmap, Boolean animate) {
        boolean valid = false;
        List<FilterEntry> list = (List<FilterEntry>) parent.getFilterEntries();
        int position = getAdapterPosition();

        if (!(
                position == -1 ||
                        list == null)) {
            // Any exception while reading the list counts as an invalid entry, and the method
            // returns quietly.
            try {
                if (list.size() > position && list.get(position) != null)
                    valid = true;
            } catch (Exception e) {
                valid = false;
            }
        }

        if (!valid)
            return;
        if (helper == null)
            helper = new GPUImage(activity);


        // The task receives the activity reference, the shared helper, the target ImageView, the
        // entry at the current position, the animate flag and the source bitmap.
        FilterImageTask filterImageTask = new FilterImageTask((WeakReference) parent.getEditActivity(), helper, stickerImage, ((List<FilterEntry>) parent.getFilterEntries()).get(getAdapterPosition()), animate, bitmap);


        // Starts the task, which does the filtering and updates the ImageView given above.
        filterImageTask.execute();


    }


}
