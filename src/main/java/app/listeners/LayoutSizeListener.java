/*
 * Applies a target size to a container once its layout has run, in one of two modes chosen at
 * construction. Mode 0 treats the target as a Collage, sets its frame size, scales the frame to
 * fit both the maximum height and the screen width, centres it horizontally and chains a
 * LayoutDispatcher. Any other mode treats the target as a TextBarController, shrinks the edit
 * container by the height offset, rescales it and chains a TopBarLayoutListener. Each branch
 * removes itself before changing sizes, so every instance runs once.
 */
package app.listeners;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.Collage;

import app.ui.edit.TextBarController;
import app.ui.edit.TopBarLayoutListener;
import app.util2.LayoutDispatcher;
import app.util.DensityUtils;

public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;
    public final int heightOffset;
    public final int width;
    
    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                final Collage collage = (Collage)this.target;
                // Removed before requestLayout below, which would otherwise call this listener
                // again.
                collage.binding.getCollageFrame().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                collage.binding.getCollageFrame().getLayoutParams().height = this.heightOffset;
                collage.binding.getCollageFrame().getLayoutParams().width = this.width;
                collage.binding.getCollageFrame().requestLayout();
                collage.binding.getCollageFrame().setPivotY(0.0f);
                collage.binding.getCollageFrame().setPivotX(0.0f);
                // The collage's width field takes the frame height and its height field takes the
                // frame width, so the checks below compare frame height with maxHeight and frame
                // width with the screen width.
                collage.width = collage.binding.getCollageFrame().getLayoutParams().height;
                collage.height = collage.binding.getCollageFrame().getLayoutParams().width;
                // Fit the collage into the available area on both axes
                float scaleX;
                // Example: frame 1000 wide and 2000 high, maxHeight 1500, screen 1080: the scale
                // is 1500 / 2000 = 0.75, and 1000 x 0.75 = 750 fits the screen, so 0.75 is kept.
                if (collage.width > collage.maxHeight) {
                    scaleX = collage.maxHeight / (float) collage.width;
                    collage.binding.getCollageFrame().setScaleX(scaleX);
                    collage.binding.getCollageFrame().setScaleY(scaleX);
                    if (collage.height * scaleX > DensityUtils.getScreenWidth(collage)) {
                        collage.binding.getCollageFrame().setScaleX(scaleX = DensityUtils.getScreenWidth(collage) / (float)collage.height);
                        collage.binding.getCollageFrame().setScaleY(scaleX);
                    }
                }
                else {
                    scaleX = DensityUtils.getScreenWidth(collage) / (float)collage.height;
                    collage.binding.getCollageFrame().setScaleX(scaleX);
                    collage.binding.getCollageFrame().setScaleY(scaleX);
                    if (collage.width * scaleX > collage.maxHeight) {
                        collage.binding.getCollageFrame().setScaleX(scaleX = collage.maxHeight / (float)collage.width);
                        collage.binding.getCollageFrame().setScaleY(scaleX);
                    }
                }
                collage.scale = scaleX;
                ((FrameLayout.LayoutParams)collage.findViewById(R.id.percentCollageLay).getLayoutParams()).setMargins(0, DensityUtils.dpToPx(collage, 95), 0, 0);
                // With the pivot at the top-left, the scaled width sets the X offset; in the
                // example (1080 - 750) / 2 = 165 centres the frame.
                if (collage.height * collage.scale > DensityUtils.getScreenWidth(collage)) {
                    collage.binding.getCollageFrame().setX((collage.height * collage.scale - DensityUtils.getScreenWidth(collage)) / 2.0f);
                }
                else {
                    collage.binding.getCollageFrame().setX((DensityUtils.getScreenWidth(collage) - collage.height * collage.scale) / 2.0f);
                }
                collage.binding.getCollageFrame().requestLayout();
                collage.binding.getCollageFrame().invalidate();
                collage.binding.getCollageFrame().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutDispatcher(this, 5));
                return;
            default:
                final TextBarController textBarController = (TextBarController)this.target;
                textBarController.getEditActivity().binding.editContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: container height 1200 and offset 200 give 1000; with maxHeight 900 the
                // scale factor is 0.9, which is also stored on the activity.
                textBarController.getEditActivity().binding.editContainer.getLayoutParams().height -= this.heightOffset;
                textBarController.getEditActivity().binding.editContainer.requestLayout();
                final float f0 = (float)textBarController.getEditActivity().maxHeight / (float)textBarController.getEditActivity().binding.editContainer.getLayoutParams().height;
                textBarController.getEditActivity().scaleFactor = f0;
                textBarController.getEditActivity().binding.editContainer.setScaleX(f0);
                textBarController.getEditActivity().binding.editContainer.setScaleY(f0);
                textBarController.getEditActivity().binding.editContainer.getViewTreeObserver().addOnGlobalLayoutListener(new TopBarLayoutListener(this.width, textBarController));
                return;
        }
    }
    
    /**
     * Argument order is height offset, width, mode, target; the target must match the mode or the
     * cast in onGlobalLayout throws ClassCastException.
     */
    public LayoutSizeListener(final int n, final int n2, final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
        this.heightOffset = n;
        this.width = n2;
    }
}
