/*
 * Applies one of three changes to a FaceFilterDrawer's filterView, chosen by the action code
 * passed to the constructor. Code 0 shrinks the view to zero size and code 1 detaches it. Any
 * other code detaches it, drops the drawer's reference and marks the overlay as not added. Every
 * branch does nothing when filterView is null.
 */
package app.camera;

import android.widget.ImageView;

import navigation.FragmentTransactions;

public final class ViewUpdateTask implements Runnable {
    public final int action;
    public final FaceFilterDrawer drawer;

    public ViewUpdateTask(FaceFilterDrawer faceFilterDrawer, int i) {
        this.action = i;
        this.drawer = faceFilterDrawer;
    }

    @Override
    public final void run() {
        int i = this.action;
        FaceFilterDrawer faceFilterDrawer = this.drawer;
        switch (i) {
            case 0:
                if (faceFilterDrawer.filterView != null) {
                    // A zero width and height hide the view while it stays attached; requestLayout
                    // makes the new size take effect.
                    faceFilterDrawer.filterView.getLayoutParams().height = 0;
                    faceFilterDrawer.filterView.getLayoutParams().width = 0;
                    faceFilterDrawer.filterView.requestLayout();
                    return;
                }
                return;
            case 1:
                ImageView imageView = faceFilterDrawer.filterView;
                if (!(imageView == null)) {
                    FragmentTransactions.detachView(imageView);
                    return;
                }
                return;
            default:
                ImageView imageView2 = faceFilterDrawer.filterView;
                if (imageView2 != null) {
                    // Resetting overlayAdded and clearing filterView mean any later task finds
                    // null and does nothing, unlike action 1, which leaves the reference in place.
                    faceFilterDrawer.overlayAdded = Boolean.FALSE;
                    FragmentTransactions.detachView(imageView2);
                    faceFilterDrawer.filterView = null;
                    return;
                }
                return;
        }
    }
}
