/*
 * Edit-screen callback that reacts to an option choice and to finished image loads. A chosen value
 * of 0 is recorded on the activity as firstOptionSelected, which the gallery callback later reads
 * to pick how a picked file is cut. In adjust mode the focused erase view's adjusted bitmap is
 * saved to a temp file and reloaded. Otherwise an albums fragment is shown whose file clicks go to
 * a mode-0 FileResultCallback. Image results are routed to the activity's success or failure
 * handler.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;
import com.zenvato.alaWad3k.kot.model.enums.Tempo;

import app.async.ImageResultListener;
import app.codec.holder.BitmapUtils;
import app.colors.ValueCallback;
import app.game.MediaHelper;
import androidx.fragment.app.FragmentTransaction;
import analytics.AnalyticsHelper;
import navigation.FragmentTransactions;
import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;

public final class EditCallback implements ValueCallback, ImageResultListener {
    public final EditActivity activity;
    public final boolean adjustMode;

    public EditCallback(EditActivity activity, boolean adjustMode) {
        this.activity = activity;
        this.adjustMode = adjustMode;
    }

    @Override
    public void onValueChanged(int value) {
        EditActivity activity = this.activity;
        // Must be set before the gallery opens, because the file-click handler reads it later to
        // choose between face crop and plain crop.
        activity.firstOptionSelected = value == 0;
        if (adjustMode) {
            // The casts below expect the focused view to be an AddErraseImageView, which is what
            // this check is meant to guarantee.
            if (activity.isEraseViewFocused()) {
                activity.tempImageUri = MediaHelper.Companion.saveTempBitmap(((AddErraseImageView) activity.getCurrentFocus()).getAdjustedBitmap(), activity, Tempo.Tempo);
                ((AddErraseImageView) activity.getCurrentFocus()).getListner().onChanged();
                activity.loadImage(activity.tempImageUri);
            }
        } else if (BitmapUtils.isAlive(activity)) {
            GalleryListener listener = AlbumsFragment.clickListener;
            AlbumsFragment fragment = AnalyticsHelper.createAlbumsFragment();
            // The static clickListener is replaced, so the file click from this fragment reaches
            // the edit activity in mode 0.
            AlbumsFragment.clickListener = new FileResultCallback(activity, fragment, 0);
            FragmentTransaction transaction = FragmentTransactions.begin(activity);
            transaction.add(R.id.overall_frag, fragment, null);
            // commitAllowingStateLoss avoids the exception thrown when a commit happens after
            // state has been saved, at the cost of losing the transaction in that case.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onImageReady(String error, Bitmap bitmap) {
        EditActivity activity = this.activity;
        // A null error is the only success signal; the bitmap is not checked for null here.
        if (error == null) {
            activity.onBitmapLoaded(bitmap, adjustMode);
        } else {
            activity.onImageLoadFailed();
        }
    }
}
