/*
 * Turns the finished collage into an image: it hides every cell's controls, draws the collage
 * frame into a bitmap at its unscaled size, saves it, and opens EditActivity with the saved image
 * before finishing the collage screen.
 */
package com.zenvato.alaWad3k.Activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.actions.ActionBase;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.utils.EditConstants;

public final class ExportCallback extends ActionBase.ActionCallback {
    /**
     * The collage screen whose frame is exported; its package-private percentCollageLay is read
     * directly.
     */
    final Collage collage;

    public ExportCallback(Collage collage) {
        this.collage = collage;
    }

    @Override
    public final void onAction() {
        // Render the collage into a bitmap and pass it to EditActivity.
        try {
            ViewGroup cellHolder = collage.percentCollageLay;

            // Controls on every cell are set to GONE so they do not appear in the drawn bitmap.
            for (int i = 0; i < cellHolder.getChildCount(); ++i) {
                if (cellHolder.getChildAt(i) instanceof FrameLayout) {
                    FrameLayout cell = (FrameLayout) cellHolder.getChildAt(i);
                    ImageView cut = (ImageView) cell.findViewById(R.id.image_cut);
                    ImageView edit = (ImageView) cell.findViewById(R.id.image_edit_collage);
                    ImageView blur = (ImageView) cell.findViewById(R.id.image_blur_collage);
                    ImageView flip = (ImageView) cell.findViewById(R.id.image_flip_collage);
                    if (edit != null) {
                        edit.setVisibility(View.GONE);
                    }

                    if (cut != null) {
                        cut.setVisibility(View.GONE);
                    }

                    if (blur != null) {
                        blur.setVisibility(View.GONE);
                    }

                    if (flip != null) {
                        flip.setVisibility(View.GONE);
                    }
                }
            }

            // A frame with no size yet produces nothing, and the collage stays open. The bitmap
            // matches the layout size, not the on-screen scale: a 1400x1400 frame shown at 0.771
            // still gives a 1400x1400 bitmap.
            if (collage.percentCollageLay != null && collage.percentCollageLay.getHeight() > 0 && collage.percentCollageLay.getWidth() > 0) {
                Bitmap collageBitmap = Bitmap.createBitmap(collage.percentCollageLay.getWidth(), collage.percentCollageLay.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(collageBitmap);
                collage.percentCollageLay.draw(cv);
                Intent editActvity = new Intent(collage, EditActivity.class);
                editActvity.putExtra("editImage", AppController.getInstance().saveBitmap(collageBitmap, collage, EditConstants.ImageFile.Tempo));
                editActvity.putExtra("act", "main");
                // The bitmap is recycled only after saveBitmap has written it, so EditActivity
                // gets the image through the value saveBitmap returned.
                ImageUtils.recycle(collageBitmap);
                collage.startActivity(editActvity);
                collage.finish();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            AppController.getInstance().reportError(collage);
            collage.finish();
        }

    }
}
