/*
 * Re-renders a blurred copy of an image into an ImageView as a blur seek bar moves, with the
 * activity's blurMode choosing the blur method and how the progress maps to blur strength. Only
 * onProgress does work. Each Glide load is skipped unless BitmapUtils.isAlive accepts the
 * activity, and disk caching is off for every load.
 */
package app.listeners;

import android.net.Uri;
import android.widget.ImageView;

import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar;

import app.animation3.ProgressListener;
import app.codec.holder.BitmapUtils;
import app.imageedit.BlurTransformation;

public final class ImageSizeSeekListener implements ProgressListener
{
    public final EditActivity activity;
    public final Uri uri;
    public final ImageView imageView;
    @Override
    public final void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final float n) {
    }

    @Override
    public final void onProgress(float sigmaF) {
        final String mode = this.activity.blurMode;
        int modeIndex;
        // blurMode must not be null, because a switch on a null String throws
        // NullPointerException; unknown modes map to -1 and return without loading.
        switch (mode) {
            case "vertical":
                modeIndex = 0;
                break;
            case "center":
                modeIndex = 1;
                break;
            case "regular":
                modeIndex = 2;
                break;
            case "horizontal":
                modeIndex = 3;
                break;
            default:
                modeIndex = -1;
                break;
        }
        final com.bumptech.glide.load.engine.DiskCacheStrategy strategy = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
        if (modeIndex != 0) {
            if (modeIndex != 1) {
                // Regular mode uses the wasabeef blur with radius sigmaF / 5 and sampling 1,
                // loaded at original size; for example 50 gives radius 10.
                if (modeIndex == 2) {
                    // Small values show the original image without blur
                    if (sigmaF >= 10.0f) {
                        if (BitmapUtils.isAlive(this.activity)) {
                            com.bumptech.glide.Glide.with(this.activity).load(this.uri).diskCacheStrategy(strategy).override(Integer.MIN_VALUE, Integer.MIN_VALUE).transform(new jp.wasabeef.glide.transformations.BlurTransformation((int)(sigmaF / 5.0f), 1)).into(this.imageView);
                        }
                        return;
                    }
                    if (sigmaF < 10.0f && BitmapUtils.isAlive(this.activity)) {
                        com.bumptech.glide.Glide.with(this.activity).load(this.uri).skipMemoryCache(true).diskCacheStrategy(strategy).into(this.imageView);
                    }
                    return;
                }
                if (modeIndex != 3) {
                    return;
                }
            }
            else {
                // Center mode scales the progress down before the shared blur, so 1000 becomes
                // 0.5; vertical and horizontal modes reach the shared blur with sigmaF unchanged.
                sigmaF /= 2000.0f;
            }
        }
        if (BitmapUtils.isAlive(this.activity)) {
            com.bumptech.glide.Glide.with(this.activity).load(this.uri).diskCacheStrategy(strategy).override(Integer.MIN_VALUE, Integer.MIN_VALUE).transform(new BlurTransformation(sigmaF, this.activity.blurMode)).into(this.imageView);
        }
    }
    
    public ImageSizeSeekListener(final EditActivity activity, final Uri uri, final AddErraseImageView imageView) {
        this.activity = activity;
        this.uri = uri;
        this.imageView = imageView;
    }
}
