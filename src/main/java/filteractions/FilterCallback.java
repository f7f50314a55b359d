package filteractions;

import android.graphics.Typeface;

import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.custom_view.AutofitTextView;

import app.font.FontListener;
import app.font.FontsFragment;

/**
 * The font picked in the fonts list of the camera preview: the list closes and the focused text,
 * fill and stroke alike, takes the font.
 */
public final class FilterCallback implements FontListener {
    public final int kind;
    public final FilterActivity activity;

    public FilterCallback(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFontSelected(Typeface typeface, String fontName, boolean isFile) {
        FontsFragment fragment = (FontsFragment) activity.getSupportFragmentManager().findFragmentByTag("FontsDialog");
        if (fragment != null) {
            fragment.dismiss();
        }
        if (activity.getCurrentFocus() instanceof AutofitTextView) {
            AutofitTextView view = (AutofitTextView) activity.getCurrentFocus();
            view.setTypeface(typeface);
            view.setstrokeTpeFace(typeface);
            view.setTypefaceSource(fontName, isFile);
        }
    }
}
