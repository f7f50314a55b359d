package filteractions;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import java.io.File;

import listener.CollageListener;

/**
 * The answer to "delete this shot?": yes deletes the file at the activity's deletePath and closes
 * the preview.
 */
public final class DeleteConfirmAction implements CollageListener {
    public final FilterActivity activity;

    public DeleteConfirmAction(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (!result) {
            return;
        }
        if (activity.deletePath != null) {
            new File(activity.deletePath).delete();
        }
        if (activity.previewView != null) {
            activity.resetPreview(activity.previewView, false, null);
        }
    }
}
