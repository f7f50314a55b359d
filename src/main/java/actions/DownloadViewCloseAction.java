package actions;

import android.view.ViewGroup;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/** Back while the download panel is up: once it has slid away it is removed and the screen is left. */
public final class DownloadViewCloseAction implements Runnable {
    public final int kind;
    public final FilterActivity activity;

    public DownloadViewCloseAction(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.downloadView != null && activity.downloadView.getParent() != null) {
            ((ViewGroup) activity.downloadView.getParent()).removeView(activity.downloadView);
        }
        activity.downloadView = null;
        activity.exitToMain();
    }
}
