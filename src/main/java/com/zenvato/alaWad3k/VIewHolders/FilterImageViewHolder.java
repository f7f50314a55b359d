/*
 * Backs one filter thumbnail in a list. The constructor sizes imageView to a square a third of the
 * screen wide. loadImage draws imageUri into it with a caller-supplied transform through Glide. A
 * click stores this item's filter and image on the EditActivity, may ask for confirmation, then
 * notifies the fragment tagged Filter_dialog. The activity is held through a WeakReference, so the
 * holder does not keep it reachable.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.Dialogs.FilterDialog;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialogs.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.utils.EditConstants.FilterItem;
import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.load.l;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class FilterImageViewHolder extends BaseViewHolder {

    /**
     * Arrays.asList gives fixed-size lists, so set works but add or remove throws
     * UnsupportedOperationException; this list has 10 ids and allFilterNames has 14.
     */
    public final List<Integer> basicFilterNames = Arrays.asList(
            R.string.Grayscale,
            R.string.Toon,
            R.string.Sepia,
            R.string.Invert,
            R.string.Pixel,
            R.string.Sketch,
            R.string.Swirl,
            R.string.Vignette,
            R.string.Brightness,
            R.string.Blur_filter);

    public final List<Integer> allFilterNames = Arrays.asList(R.string.Triangle, R.string.Grayscale,
            R.string.RoundCornders, R.string.Blur_filter, R.string.Toon, R.string.Sepia,
            R.string.contrast_Filter, R.string.Invert, R.string.Pixel, R.string.Sketch,
            R.string.Swirl, R.string.Brightness, R.string.Kuawahara, R.string.Vignette);

    /**
     * Read in the constructor right after super(itemView), so the binding must already have
     * assigned it by then.
     */
    @BindView(R.id.imageView)
    public ImageView imageView;

    @BindView(R.id.text_view)
    public TextView textView;

    /**
     * Indexed by d() in onClick, so it must be longer than any value d() returns.
     */
    public final List<FilterItem> filterItems;

    public final Uri imageUri;

    public final WeakReference<EditActivity> activityRef;

    public final String source;

    public FilterImageViewHolder(View itemView, EditActivity activity, Uri imageUri,
                                 String source, List<FilterItem> filterItems) {
        super(itemView);
        activityRef = new WeakReference<>(activity);
        this.source = source;
        this.imageUri = imageUri;
        this.filterItems = filterItems;
        // Uses integer division: a 1080-pixel-wide screen gives 360, used for both width and
        // height; requestLayout makes the new params take effect.
        int itemWidth = ScreenUtils.getScreenWidth(activityRef.get()) / 3;
        imageView.getLayoutParams().width = itemWidth;
        imageView.getLayoutParams().height = itemWidth;
        imageView.requestLayout();
        imageView.setPadding(4, 4, 4, 4);
    }

    /**
     * skipCashe is unboxed with booleanValue, so a null Boolean throws NullPointerException before
     * anything loads.
     */
    public final void loadImage(l<Bitmap> transform, Boolean skipCashe) {

        ((GlideRequests) e_2.a(activityRef.get()))
                .a(imageUri)
                .a(i.b)
                .a(skipCashe.booleanValue())
                .c()
                .a(transform)
                .a(imageView);
    }

    /**
     * Writes selectedFilter and selectedImageUri before any dialog step. A null source skips the
     * confirm dialog; "main" passes the tag filter_done, and any other value passes
     * filter_added_done. If no fragment is tagged Filter_dialog, nothing more happens.
     */
    @OnClick
    public void onClick() {
        activityRef.get().selectedFilter = filterItems.get(d());
        activityRef.get().selectedImageUri = imageUri;
        if (source != null)
            DialogUtils.showConfirmDialog(activityRef.get(),
                    R.string.title_filter, R.string.filter_sure,
                    source.equals("main") ? "filter_done" : "filter_added_done");

        final com.zenvato.alaWad3k.Dialogs.FilterDialog dialog = (FilterDialog) activityRef.get()
                .getSupportFragmentManager()
                .findFragmentByTag("Filter_dialog");
        if (dialog != null) {
            dialog.a();
        }
    }

}
