package filteractions;

import android.view.View;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/** Once the controls have faded out, they are taken out of the layout too. */
public final class VisibilityEndAction implements Runnable {
    public final FilterActivity activity;
    public final int visibility;

    public VisibilityEndAction(FilterActivity activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (visibility == View.GONE) {
            activity.setMainViewsVisibility(View.GONE);
        }
    }
}
