package editor;

import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;

import app.listeners.EditActivityCallback;
import listener.CollageListener;

/**
 * The answer of one of the editor's dialogs; action says which. 0 leaves the editor, 1 to 4 follow
 * a tool's first-use tip by opening that tool (1 text, 2 image tools, 3 stickers, 4 main image), 5
 * fixes the edits into the base image and 7 applies the open edit. A negative answer does nothing.
 */
public final class DialogAction implements CollageListener {
    public final EditActivity activity;
    public final int action;

    public DialogAction(EditActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResult(boolean result) {
        if (!result) return;
        switch (action) {
            case 0:
                new EditActivityCallback(activity, 0).onActionSelected(true);
                break;
            case 1:
                activity.onOptionSelected(0, 0);
                break;
            case 2:
                activity.onOptionSelected(0, 1);
                break;
            case 3:
            case 4:
                activity.onOptionSelected(0, action);
                break;
            case 5:
                activity.exportEdit("cut_sure", true);
                break;
            case 7:
                // The same target as applyCurrentEdit, with the changes applied.
                if (activity.currentMode.contains("main")) {
                    activity.closeEditor(activity.binding.mainImage, true, false);
                } else if (activity.isImageViewFocused()) {
                    activity.closeEditor((AddErraseImageView) activity.getCurrentFocus(), true, false);
                } else if (activity.activeImageView != null) {
                    activity.closeEditor(activity.activeImageView, true, false);
                }
                break;
            default:
                break;
        }
    }
}
