package editor;

import android.view.View;
import android.widget.FrameLayout;

import com.zenvato.alaWad3k.custom_view.AddErraseImageView;

import app.drawing.ToggleCallback;

/**
 * Shows an added image's handles while it has focus and hides them when it loses it; the group is
 * brought to the front when selected.
 */
public final class OverlayFocusListener implements View.OnFocusChangeListener {
    public final ToggleCallback selectListener;
    public final AddErraseImageView imageView;
    public final FrameLayout group;
    public final int kind;

    public OverlayFocusListener(ToggleCallback selectListener, AddErraseImageView imageView, FrameLayout group, int kind) {
        this.selectListener = selectListener;
        this.imageView = imageView;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            group.bringToFront();
            selectListener.showControls();
        } else {
            selectListener.hideControls();
        }
    }
}
