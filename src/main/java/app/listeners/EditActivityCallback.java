/*
 * Routes the edit screen's callbacks back into EditActivity. Each instance is built with an action
 * id and the activity it drives. Chosen font and color settings go to the focused text view, and a
 * ready bitmap goes to the focused image. A yes/no result runs the action picked by the id. Every
 * path reads and changes the activity's own fields and views, so calls have to come from the
 * thread that owns those views.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

import app.colors.BitmapResultListener;
import listener.CollageListener;
import app.fontcolor.FontColorCallback;
import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;
import com.zenvato.alaWad3k.custom_view.AutofitTextView;
import com.zenvato.alaWad3k.kot.model.enums.UtilityTypes;
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;
import app.util.DensityUtils;

public final class EditActivityCallback implements CollageListener, BitmapResultListener, FontColorCallback {
    /**
     * Picks the branch in onActionSelected. It is fixed at construction, so a different action
     * needs a new instance.
     */
    public final int actionId;
    public final EditActivity activity;

    public EditActivityCallback(EditActivity editActivity, int i) {
        this.actionId = i;
        this.activity = editActivity;
    }

    /**
     * Applies the chosen style only when a text view has focus; with no focus the choice is
     * dropped. The cast relies on the focused view being an AutofitTextView. The int passed as
     * font becomes the stroke width.
     */
    @Override
    public final void onFontColorChosen(int color, int stroke, int font, Typeface typeface, boolean z, String source, int gravity) {
        Uri uri = EditActivity.imageUri;
        EditActivity this$0 = this.activity;
        if (this$0.isTextFocused()) {
            AutofitTextView autoFitTv = (AutofitTextView) this$0.getCurrentFocus();
            autoFitTv.setstrokeTpeFace(typeface);
            autoFitTv.setTypeface(typeface);
            autoFitTv.setTypefaceSource(source, z);
            autoFitTv.setStrokeColor(stroke);
            autoFitTv.setTextColor(color);
            autoFitTv.setstrokeWidth(font);
            autoFitTv.setGravity(gravity);
        }
    }

    /**
     * Delegates to onActionSelected, so a listener result and a direct call take the same path.
     */
    @Override
    public final void onResult(boolean isVisible) {
        onActionSelected(isVisible);
    }

    /**
     * Only actionId chooses the branch; the flag passed in plays no part in the switch.
     */
    public final void onActionSelected(boolean isVisible) {
        int i = this.actionId;
        EditActivity eTypeface = this.activity;
        switch (i) {
            case 0:
                // The checks run in a fixed order. finishOnClose wins over fromShareIntent, and
                // fromShareIntent wins over the "act" extra.
                if (eTypeface.finishOnClose) {
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                } else if (eTypeface.fromShareIntent) {
                    eTypeface.startActivity(new Intent(eTypeface, NewMainActivity.class));
                    eTypeface.finish();
                } else {
                    String string = eTypeface.getIntent().getStringExtra("act");
                    // The null check comes first, so a missing "act" extra just finishes the
                    // activity. Only the value "main" also reopens the main screen.
                    if (string != null && string.equals("main")) {
                        eTypeface.startActivity(new Intent(eTypeface, NewMainActivity.class));
                    }
                    eTypeface.finish();
                }
                return;
            case 1:
                boolean tL = eTypeface.textVisible;
                // When text is already visible, the Text utility is switched off. Otherwise text
                // is set up and sized to screen width by bottomBarHeight, then relaid out.
                if (tL) {
                    com.facebook.internal.n0_2.t(eTypeface.textView, DensityUtils.screenWidth(eTypeface), EditActivity.bottomBarHeight, 0, 0);
                    eTypeface.toggleUtility(UtilityTypes.Text, Boolean.FALSE);
                } else if (!tL) {
                    eTypeface.setupText();
                    eTypeface.resizeView(eTypeface.textView, DensityUtils.screenWidth(eTypeface), EditActivity.bottomBarHeight);
                    eTypeface.textView.invalidate();
                    eTypeface.textView.requestLayout();
                }
                return;
            case 2:
                // Works like case 1 for the time view, except that hiding clears timeVisible
                // directly rather than going through toggleUtility.
                boolean timeSticker = eTypeface.timeVisible;
                if (timeSticker) {
                    com.facebook.internal.n0_2.t(eTypeface.timeView, EditActivity.timeWidth, EditActivity.timeHeight, 0, 0);
                    eTypeface.timeVisible = false;
                } else if (!timeSticker) {
                    eTypeface.setupTime();
                    eTypeface.resizeView(eTypeface.timeView, EditActivity.timeWidth, EditActivity.timeHeight);
                    eTypeface.timeView.invalidate();
                    eTypeface.timeView.requestLayout();
                }
                return;
            case 3:
                Uri uri2 = EditActivity.imageUri;
                eTypeface.resizeView(null, 0, 0);
                return;
            case 4:
                Uri uri3 = EditActivity.imageUri;
                // Sets up the main image, sizes it to screen width by bottomBarHeight and switches
                // the EditMainImage utility on. The view then redraws and is laid out again so the
                // new size shows.
                eTypeface.setupMainImage();
                eTypeface.resizeView(eTypeface.mainImageView, DensityUtils.screenWidth(eTypeface), EditActivity.bottomBarHeight);
                eTypeface.toggleUtility(UtilityTypes.EditMainImage, Boolean.TRUE);
                eTypeface.mainImageView.invalidate();
                eTypeface.mainImageView.requestLayout();
                return;
            case 5:
                Uri uri4 = EditActivity.imageUri;
                // Confirms the cut with "cut_sure"; any id above 7 falls to default and runs plain
                // "cut" instead.
                eTypeface.performAction("cut_sure", true);
                return;
            case 6:
                AddErraseImageView view = eTypeface.imageToRemove;
                // The removal goes through the view's own listener. Clearing the field afterwards
                // makes a repeated call do nothing.
                if (view != null) {
                    view.getListner().onRemove();
                    eTypeface.imageToRemove = null;
                    return;
                }
                return;
            case 7:
                // A mode whose name contains "main" always edits the main image.
                // Otherwise the focused image is tried, then activeImageView, and with neither nothing
                // happens.
                boolean autoSave = eTypeface.currentMode.contains("main");
                if (autoSave) {
                    Uri uri5 = EditActivity.imageUri;
                    // All three branches call editImage with the same flags; only the target image
                    // differs.
                    eTypeface.editImage(eTypeface.binding.mainImage, Boolean.TRUE, Boolean.FALSE);
                } else if (eTypeface.isImageFocused()) {
                    eTypeface.editImage((AddErraseImageView) eTypeface.getCurrentFocus(), Boolean.TRUE, Boolean.FALSE);
                } else {
                    AddErraseImageView lastImage = eTypeface.activeImageView;
                    if (lastImage != null) {
                        eTypeface.editImage(lastImage, Boolean.TRUE, Boolean.FALSE);
                        return;
                    }
                    return;
                }
                return;
            default:
                Uri uri6 = EditActivity.imageUri;
                eTypeface.performAction("cut", true);
                return;
        }
    }

    /**
     * A non-null bitmap replaces the focused image's bitmap. If no image has focus, or the bitmap
     * is null, nothing on screen changes.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        Uri uri = EditActivity.imageUri;
        EditActivity eTypeface = this.activity;
        if (bitmap != null) {
            if (eTypeface.isImageFocused()) {
                ((AddErraseImageView) eTypeface.getCurrentFocus()).replaceBitmap(bitmap, true);
            }
        } else {
            eTypeface.getClass();
        }
    }
}
