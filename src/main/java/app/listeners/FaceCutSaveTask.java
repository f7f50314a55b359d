/*
 * Saves a bitmap through ImageSaver and recycles that bitmap once the file is written.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.codec.holder.BitmapUtils;
import app.imageedit.ImageSaver;
import com.zenvato.alaWad3k.activity_out.FaceCutActivity;

import java.io.File;

public final class FaceCutSaveTask extends ImageSaver {
    public final Bitmap $bitmap;

    public FaceCutSaveTask(FaceCutActivity owner, Bitmap bitmap, Bitmap.CompressFormat format) {
        super(owner, bitmap, false, format, false);
        this.$bitmap = bitmap;
    }

    /**
     * After this runs, the saved bitmap is recycled and must not be drawn or saved again.
     */
    @Override
    public final void onFileSaved(File file) {
        BitmapUtils.recycle(this.$bitmap);
    }
}
