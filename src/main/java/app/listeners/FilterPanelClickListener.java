/*
 * Handles a click that returns the filter screen to its resting layout: it animates the preview
 * image, two icons and two side panels back to zero translation, passes the filter container to
 * n0_2.v and then rebinds the preview back button.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;

import app.util.DensityUtils;

public final class FilterPanelClickListener implements View.OnClickListener {
    public final PreviewClickListener host;
    public final ImageView icon1;
    public final ImageView icon2;
    public final LinearLayout panelLeft;
    public final LinearLayout panelRight;
    public final View view;
    public final Object tag;
    
    @Override
    public final void onClick(final View view) {
        // The clicked view passed to onClick is unused; the activity comes from the host, and the
        // stored view and tag are forwarded.
        final FilterActivity activity = this.host.getActivity();
        activity.previewImageRef.animate().translationY(0.0f).start();
        this.icon1.animate().translationY(0.0f).start();
        this.icon2.animate().translationY(0.0f).start();
        this.panelLeft.animate().translationX(0.0f).start();
        this.panelRight.animate().translationX(0.0f).start();
        com.facebook.internal.n0_2.v(activity.previewView.findViewById(R.id.filter_container), DensityUtils.getScreenWidth(activity), DensityUtils.dpToPx(activity, 100));
        // Replacing the back button's listener means the next back press goes to a
        // FilterToggleListener in mode 1 with the same host, view and tag.
        activity.previewBackButton.setOnClickListener(new FilterToggleListener(this.host, this.view, this.tag, 1));
    }

    public FilterPanelClickListener(final PreviewClickListener host, final ImageView icon1, final ImageView icon2, final LinearLayout panelLeft, final LinearLayout panelRight, final View view, final Object tag) {
        this.host = host;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.panelLeft = panelLeft;
        this.panelRight = panelRight;
        this.view = view;
        this.tag = tag;
    }
}
