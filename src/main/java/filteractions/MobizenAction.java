package filteractions;

import android.content.Intent;
import android.net.Uri;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import listener.CollageListener;

/**
 * The answer to the hint that recording goes through Mobizen: the hint is not shown again, and
 * its download button opens Mobizen's store page.
 */
public final class MobizenAction implements CollageListener {
    public final int kind;
    public final FilterActivity activity;

    public MobizenAction(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        com.facebook.appevents.g_2.k(activity, "isMobizen", true);
        if (result) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.rsupport.mvagent")));
            } catch (Exception e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.rsupport.mvagent")));
            }
        }
    }
}
