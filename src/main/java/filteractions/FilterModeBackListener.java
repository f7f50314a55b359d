/*
 * Undoes the filter mode of the preview in one click. Buttons go back to translationY 0 and side
 * panels to translationX 0, which is their layout position. The filter container is expanded to
 * the screen width and 100 dp. The back button is handed back to host, so this listener runs once
 * per opening of the filter mode.
 */
package filteractions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;

import animations.ViewAnimations;
import app.util.DensityUtils;

/**
 * Back while the preview's filter list is open: the preview's buttons and side panels return to
 * their resting places, the filter container folds and the back button gets the preview's own
 * listener again.
 */
public final class FilterModeBackListener implements View.OnClickListener {
    /**
     * The back button's own click listener, set again when this one has run.
     */
    public final View.OnClickListener host;
    public final ImageView previewFilter;
    public final ImageView filterEdit;
    public final LinearLayout downloadLayout;
    public final LinearLayout shareLayout;
    public final View view;
    public final Object mediaObject;

    public FilterModeBackListener(View.OnClickListener host, ImageView previewFilter, ImageView filterEdit,
                                  LinearLayout downloadLayout, LinearLayout shareLayout, View view, Object mediaObject) {
        this.host = host;
        this.previewFilter = previewFilter;
        this.filterEdit = filterEdit;
        this.downloadLayout = downloadLayout;
        this.shareLayout = shareLayout;
        this.view = view;
        this.mediaObject = mediaObject;
    }

    @Override
    public void onClick(View clicked) {
        // The activity comes from the clicked view's context, so this listener must sit on a view
        // of FilterActivity or the cast fails.
        FilterActivity activity = (FilterActivity) clicked.getContext();
        activity.previewImageRef.animate().translationY(0.0f).start();
        previewFilter.animate().translationY(0.0f).start();
        filterEdit.animate().translationY(0.0f).start();
        downloadLayout.animate().translationX(0.0f).start();
        shareLayout.animate().translationX(0.0f).start();
        ViewAnimations.expand(activity.previewView.findViewById(R.id.filter_container), DensityUtils.getScreenWidth(activity), DensityUtils.dpToPx(activity, 100));
        // From here on, back goes to host again instead of to this listener.
        activity.previewBackButton.setOnClickListener(host);
    }
}
