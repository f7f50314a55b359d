package app.colorfilter;

import android.view.View;

/**
 * <code>Styler</code> builder class
 */
public final class StylerBuilder {
    /**
     * Stays -1 unless changed. Styler copies this value into its own mode.
     */
    public int mode = -1;

    public final ViewTarget target;

    /**
     * Creates a builder for the given view
     *
     * @param view ImageView or any View of which bgDrawable should be modified
     */
    public StylerBuilder(View view) {
        if (view == null) {
            throw new NullPointerException("view can not be null");
        }
        mode = -1;
        target = new ViewTarget(view);
    }
}
