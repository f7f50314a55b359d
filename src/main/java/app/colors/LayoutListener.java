/*
 * Runs one-off layout work once the observed view has been laid out, and removes itself first so
 * it runs once. Mode 0 slides a FaceCutOptionsFragment's Translate view into place. Any other mode
 * fits a bitmap into an EditImageFragment's image view. The view is sized to the bitmap's pixels
 * and scaled from its top-left corner. It must fit both the screen width and the height between
 * the main container's bottom and the attributes panel's top. It is then centred horizontally.
 */
package app.colors;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

import com.zenvato.alaWad3k.R;

import app.binding.MenuBinding2;
import app.util.DensityUtils;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The mode decides how target and owner are cast: mode 0 expects a FaceCutOptionsFragment and
     * a MenuBinding2, and any other mode expects a q_2 and a Bitmap.
     */
    public final int mode;
    public final Object target;
    public final Object owner;

    public LayoutListener(int mode,Object target,Object owner) {
        this.mode = mode;
        this.target = target;
        this.owner = owner;
    }
    @Override
    public void onGlobalLayout() {
        switch (mode){
            // The Translate view moves to translationY 0 after a 200 ms delay.
            case 0:
                ((MenuBinding2)owner).drawMenu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((FaceCutOptionsFragment)target).rootView.findViewById(R.id.Translate).animate().setStartDelay(200).
                        translationY(0).start();
                break;
            default:
                // The EditImageFragment is reached through the holder's field b.
                com.onesignal.q_2 holder = (com.onesignal.q_2) target;
                ((EditImageFragment) holder.b).attributesPanel.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

                RectF containerView = EditImageFragment.getScreenRect(((EditImageFragment) holder.b).rootView.findViewById(R.id.main_container_collage)),
                        botContainer = EditImageFragment.getScreenRect(((EditImageFragment) holder.b).attributesPanel);
                // The absolute value keeps the height positive whichever edge is lower; a
                // container bottom at 1800 and a panel top at 1400 give 400.
                float workingHeight = Math.abs(containerView.bottom - botContainer.top);

                Bitmap bitmap  = (Bitmap) owner;
                int bitmapHeight = bitmap.getHeight();
                // The view is set to the bitmap's pixel size with its pivot at (0, 0), so scaling
                // keeps the top-left corner fixed.
                float scale;
                ((EditImageFragment) holder.b).editImageView.setImageBitmap(bitmap);
                ((EditImageFragment) holder.b).editImageView.getLayoutParams().height = bitmap.getHeight();
                ((EditImageFragment) holder.b).editImageView.getLayoutParams().width = bitmap.getWidth();
                ((EditImageFragment) holder.b).editImageView.requestLayout();
                ((EditImageFragment) holder.b).editImageView.setPivotY(0);
                ((EditImageFragment) holder.b).editImageView.setPivotX(0);

                //need to scaleX to at most Content
                //need to scaleY to available working Height
                if (bitmapHeight > workingHeight) {
                  //need to scale  to Height
                  scale = workingHeight / bitmap.getHeight();
                  ((EditImageFragment) holder.b).editImageView.setScaleX(scale);
                  ((EditImageFragment) holder.b).editImageView.setScaleY(scale);
                  // The height fit is followed by a width check. A 2000×1000 bitmap with 800 of
                  // working height scales by 0.8 to 1600 wide. On a 1080-wide screen that becomes
                  // 1080 / 2000 = 0.54.
                  if (bitmap.getWidth() * scale > DensityUtils.getScreenWidth(((EditImageFragment) holder.b).getContext())) {
                      scale = DensityUtils.getScreenWidth(((EditImageFragment) holder.b).getContext()) / (float) bitmap.getWidth();
                      ((EditImageFragment) holder.b).editImageView.setScaleX(scale);
                      ((EditImageFragment) holder.b).editImageView.setScaleY(scale);
                  }
                } else {
                    // need to scale to width of screen
                    scale = DensityUtils.getScreenWidth(((EditImageFragment) holder.b).getContext()) / (float) bitmap.getWidth();
                    ((EditImageFragment) holder.b).editImageView.setScaleX(scale);
                    ((EditImageFragment) holder.b).editImageView.setScaleY(scale);
                    // The width fit is followed by a height check. A 500×1000 bitmap on a
                    // 1080-wide screen scales by 2.16 to 2160 high. With 1200 of working height
                    // that becomes 1.2.
                    if(bitmap.getHeight()*scale>workingHeight){
                        scale = workingHeight/bitmap.getHeight();
                        ((EditImageFragment) holder.b).editImageView.setScaleX(scale);
                        ((EditImageFragment) holder.b).editImageView.setScaleY(scale);
                    }

                }
               //position
                if(bitmap.getWidth()*scale>DensityUtils.getScreenWidth(((EditImageFragment) holder.b).getContext()))
                    ((EditImageFragment) holder.b).editImageView.setX((bitmap.getWidth()*scale-DensityUtils.getScreenWidth(((EditImageFragment) holder.b).getContext()))/2f);
                else
                    ((EditImageFragment) holder.b).editImageView.setX((DensityUtils.getScreenWidth(((EditImageFragment) holder.b).getContext())-bitmap.getWidth()*scale)/2f);
                ((EditImageFragment) holder.b).editImageView.requestLayout();
                ((EditImageFragment) holder.b).editImageView.invalidate();
                break;
        }
    }
}
