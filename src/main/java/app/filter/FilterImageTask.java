/*
 * Applies one filter effect to a bitmap on a background thread and shows the result.
 * doInBackground builds a GPUImageFilter from the entry's id through FilterEffects.createFilter,
 * sets it on the shared GPUImage pipeline and renders the source bitmap, turning the output 180
 * degrees for id 79. onPostExecute then puts the bitmap either into the FilterActivity preview
 * image or, through Glide, into the given ImageView. A null result at any stage means nothing is
 * shown.
 */
package app.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

import app.filter.model.FilterEntry;

import app.util.DensityUtils;

import app.codec.holder.BitmapUtils;

import app.utils.ImageUtils;

public final class FilterImageTask extends AsyncTask {
    public final FilterEntry filterItem;
    public final Bitmap sourceBitmap;
    /**
     * Held weakly so a pending task does not keep the activity, target view or GPUImage pipeline
     * reachable; each get() may return null once they are collected.
     */
    public final WeakReference contextRef;
    public final WeakReference viewRef;
    public final WeakReference filterRef;
    /**
     * True sends the result to the activity's preview image instead of the view in viewRef.
     */
    public final Boolean toPreview;

    public FilterImageTask(WeakReference<Context> weakReference,
                           GPUImage filterPipeline,
                           ImageView imageView,
                           FilterEntry filterItem,
                           Boolean toPreview,
                           Bitmap bitmap) {
        this.filterRef = new WeakReference<>(filterPipeline);
        this.contextRef = weakReference;
        this.viewRef = new WeakReference<>(imageView);
        this.filterItem = filterItem;
        this.toPreview = toPreview;
        this.sourceBitmap = bitmap;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        Bitmap filteredImage;
        // A collected pipeline ends the task with null, which onPostExecute treats as nothing to
        // show.
        if (this.filterRef.get() == null) {
            return null;
        }
        try {
            int filterIndex = filterItem.id;
            GPUImageFilter filterEffect = FilterEffects.createFilter(
                    (Context) contextRef.get(),
                    filterIndex
            );

            ((GPUImage) this.filterRef.get()).setFilter(filterEffect);
            filteredImage = ((GPUImage) this.filterRef.get()).getBitmapWithFilterApplied(sourceBitmap);
            if (this.filterItem.id == 79) {
                // this filter is rendered upside down
                Matrix matrix = new Matrix();
                matrix.postRotate(180.0f);
                // Rotating by 180 keeps width and height, so the whole rendered rectangle is
                // copied; the true flag asks for filtered sampling.
                Bitmap rotated = Bitmap.createBitmap(
                        filteredImage,
                        0,
                        0,
                        filteredImage.getWidth(),
                        filteredImage.getHeight(),
                        matrix,
                        true
                );
                // Only the rotated copy is returned, so the unrotated render is released here.
                BitmapUtils.recycleBitmap(filteredImage);
                filteredImage = rotated;
            }
        } catch (Exception e) {
            // Any failure while building or rendering shows a toast and yields null, so no image
            // is set.
            ImageUtils.showWrongHappenedToast((Context) this.contextRef.get());
            filteredImage= null;
        }
        return filteredImage;
    }

    @Override
    public void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // Display needs a result, a live target view and a live activity; the context is cast to
        // Activity, so it must be one.
        if (obj != null && this.viewRef.get() != null && BitmapUtils.isActivityAlive(
                (Activity) this.contextRef.get())) {
            if (this.toPreview) {
                // Returns quietly if the activity, its preview view or that view's preview_image
                // child is missing.
                if (this.contextRef.get() == null || ((FilterActivity) this.contextRef.get()).previewView == null || ((FilterActivity) this.contextRef.get()).previewView.findViewById(R.id.preview_image) == null) {
                    return;
                }
                ((ImageView) ((FilterActivity) this.contextRef.get()).previewView.findViewById(R.id.preview_image)).setImageBitmap((Bitmap) obj);
                return;
            }
            Glide.with(
                    (FragmentActivity) this.contextRef.get()
            ).load(obj).into((ImageView) this.viewRef.get());
        }
    }
}
