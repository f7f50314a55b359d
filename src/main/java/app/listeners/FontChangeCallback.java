/*
 * Font callbacks for the filter screen that restyle the text view holding focus. A plain font pick
 * closes the "FontsDialog" fragment and applies the typeface to both fill and stroke and records
 * its source. A full style pick checks text focus first and then sets typeface, stroke color, text
 * color, stroke width and gravity together. The activity is always fetched from the owning
 * PreviewClickListener.
 */
package app.listeners;

import android.graphics.Typeface;

import app.fontcolor.FontColorCallback;
import app.font.FontListener;
import app.font.FontsFragment;

import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.custom_view.AutofitTextView;

public final class FontChangeCallback implements FontListener, FontColorCallback {
    public final PreviewClickListener owner;

    public FontChangeCallback(PreviewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFontSelected(Typeface typeface, String fontName, boolean isGoogle) {
        FilterActivity activity = owner.getActivity();
        // The cast expects the focused view to be an AutofitTextView; a null focus only skips the
        // styling below.
        AutofitTextView view = (AutofitTextView) activity.getCurrentFocus();
        FontsFragment fragment = (FontsFragment) activity.getSupportFragmentManager().findFragmentByTag("FontsDialog");
        // The dialog is dismissed whether or not a text view is focused.
        if (fragment != null) {
            fragment.dismiss();
        }
        if (view != null) {
            // The typeface is set on both the text and its stroke so the outline matches the
            // letters.
            view.setTypeface(typeface);
            view.setstrokeTpeFace(typeface);
            // Name and source are recorded with the typeface, which keeps them tied to the font
            // actually applied.
            view.setTypefaceSource(fontName, isGoogle);
        }
    }

    @Override
    public void onFontColorChosen(int textColor, int fillColor, int strokeWidth,
                                   Typeface typeface, boolean isGoogle,
                                   String fontName, int gravity) {
        FilterActivity activity = owner.getActivity();
        // Unlike onFontSelected, this path checks focus first, so a non-text focus leaves
        // everything unchanged.
        if (FilterActivity.isTextFocused(activity)) {
            AutofitTextView view = (AutofitTextView) activity.getCurrentFocus();
            view.setstrokeTpeFace(typeface);
            view.setTypeface(typeface);
            view.setTypefaceSource(fontName, isGoogle);
            // fillColor goes to the stroke and textColor to the text itself.
            view.setStrokeColor(fillColor);
            view.setTextColor(textColor);
            view.setstrokeWidth(strokeWidth);
            view.setGravity(gravity);
        }
    }
}
