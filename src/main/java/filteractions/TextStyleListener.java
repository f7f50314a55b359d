package filteractions;

import android.graphics.Typeface;

import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.custom_view.AutofitTextView;

import app.fontcolor.FontColorCallback;

/**
 * The style chosen in the text-style dialog of the camera preview goes to the focused text: the
 * stroke colour, fill, stroke width, font and gravity. With no text focused nothing changes.
 */
public final class TextStyleListener implements FontColorCallback {
    public final int kind;
    public final FilterActivity activity;

    public TextStyleListener(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFontColorChosen(int textColor, int strokeColor, int strokeSize, Typeface typeface,
                                  boolean isFile, String fontPath, int gravity) {
        if (FilterActivity.isTextFocused(activity)) {
            AutofitTextView view = (AutofitTextView) activity.getCurrentFocus();
            view.setstrokeTpeFace(typeface);
            view.setTypeface(typeface);
            view.setTypefaceSource(fontPath, isFile);
            view.setStrokeColor(strokeColor);
            view.setTextColor(textColor);
            view.setstrokeWidth(strokeSize);
            view.setGravity(gravity);
        }
    }
}
