package drawing;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.EditActivity;

/**
 * The layout state of the editor's canvas: meme mode (a white canvas behind the image), corner
 * mode, whether that layout still has to be built, and the undo of the last image added.
 */
public class CanvasController {
    public boolean memeMode;
    public boolean cornerMode;
    public boolean needsLayout;
    public boolean hasBackground;
    private EditActivity activity;

    public void build(EditActivity activity) {
        this.activity = activity;
    }

    /** Builds the layout the intent asked for, once. */
    public void setupLayout(boolean meme, boolean corner) {
        needsLayout = false;
        if (activity == null) return;
        if (meme && hasBackground) activity.binding.editCanvas.setBackgroundColor(Color.WHITE);
    }

    /** The plain canvas: no background of its own. */
    public void applyDefault() {
        if (activity == null) return;
        activity.binding.editCanvas.setBackground(null);
    }

    /**
     * Removes the image added last: the canvas's last child other than the main image, its blur
     * layer and the draw view.
     */
    public void undo() {
        if (activity == null) return;
        FrameLayout canvas = activity.binding.editCanvas;
        for (int i = canvas.getChildCount() - 1; i >= 0; i--) {
            View child = canvas.getChildAt(i);
            int id = child.getId();
            if (id == activity.binding.mainImage.getId() || id == R.id.edit_image_blured || id == R.id.draw_view) continue;
            canvas.removeViewAt(i);
            return;
        }
    }

    /** Forgets the layout once the canvas has been flattened into the base image. */
    public void clear() {
        memeMode = false;
        cornerMode = false;
        needsLayout = false;
        hasBackground = false;
    }
}
