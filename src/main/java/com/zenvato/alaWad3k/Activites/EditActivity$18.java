/*
 * Moves the drawing view to the current on-screen position of edit_image, so that both views share
 * the same top-left corner.
 */
package com.zenvato.alaWad3k.Activites;

final class EditActivity$18 implements Runnable {
    final EditActivity activity;
    EditActivity$18(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.mDrawView.setX(activity.edit_image.getX());
        activity.mDrawView.setY(activity.edit_image.getY());
    }
}
