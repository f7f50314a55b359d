package editor;

import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.kot.model.enums.UtilityTypes;
import com.facebook.internal.n0_2;

import app.util.DensityUtils;

/**
 * Runs when an editor bar has slid back: 3 folds the colour-remove bar away and brings the image
 * tools back, 4 folds the drawing tools away and marks drawing inactive.
 */
public final class EditorRunnable implements Runnable {
    public final EditActivity activity;
    public final int mode;

    public EditorRunnable(EditActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        int width = DensityUtils.screenWidth(activity);
        int height = DensityUtils.dpToPx(activity, 60);
        if (mode == 3) {
            n0_2.t(activity.colorRemoveLayout, width, height, width, 0);
            // closeEditor leaves the image tools hidden in colour-remove mode until the bar is away.
            if (activity.imageToolsList != null) activity.showImageToolsBar();
        } else {
            n0_2.t(activity.drawController.getPanel(), width, height, width, 0);
            activity.setPanelState(UtilityTypes.Drawing, false);
        }
    }
}
