/*
 * Routes gesture events from one collage cell to the Collage activity: a single tap selects the
 * cell's layout, a double tap opens the embedded fragment for the cell's position, and down and
 * long-press events are ignored.
 */
package app.listeners;

import android.widget.FrameLayout;

import com.zenvato.alaWad3k.activity_out.Collage;

import app.gesture.GestureCallback;

public final class CollageAnimationCallback implements GestureCallback {
    public final int mode;
    public final Collage collage;
    public final FrameLayout layout;
    public final int position;
    @Override
    public final void onDown() {
    }

    @Override
    public final void onSingleTap() {
        // Mode 0 only selects the cell; any other mode also moves focus to the cell layout after
        // selecting it.
        switch (this.mode) {
            case 0:
                Collage.selectCell(this.collage, this.layout);
                return;
            default:
                Collage.selectCell(this.collage, this.layout);
                this.layout.requestFocus();
                return;
        }
    }

    @Override
    public final void onDoubleTap() {
        Collage.openEmbeddedFragment(this.collage, this.position);
    }

    @Override
    public final void onLongPress() {
    }
    
    public CollageAnimationCallback(final Collage collage, final FrameLayout layout, final int position, final int mode) {
        this.mode = mode;
        this.collage = collage;
        this.layout = layout;
        this.position = position;
    }
}
