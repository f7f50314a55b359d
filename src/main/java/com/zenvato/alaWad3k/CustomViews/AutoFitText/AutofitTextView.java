/*
 * A TextView that hands its text sizing to an AutofitHelper created during construction. It
 * forwards explicit text-size and line-count changes to that helper so the helper keeps working
 * from the caller's values.
 */
package com.zenvato.alaWad3k.CustomViews.AutoFitText;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;

public class AutofitTextView extends TextView {
    private AutofitHelper helper;

    public AutofitTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Creates the helper from the same attributes the view was inflated with. It also adds this
     * view to the helper's listener list, creating the list first if the helper has none.
     */
    private void init(AttributeSet attrs, int defStyle) {
        helper = AutofitHelper.create(this, attrs, defStyle);
        // Register this view with the helper's listener list
        if (helper.listeners == null) {
            helper.listeners = new ArrayList<>();
        }
        helper.listeners.add(this);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // settingTextSize is checked so that sizes the helper applies itself are not fed back as a
        // new target size. Only caller-set sizes are converted to pixels and passed on.
        if (helper != null && !helper.settingTextSize) {
            Context context = getContext();
            Resources r;
            // Without a context, the system resources still supply display metrics for the unit
            // conversion.
            if (context == null) {
                r = Resources.getSystem();
            } else {
                r = context.getResources();
            }
            // For example, a size of 16 in COMPLEX_UNIT_SP with a scaledDensity of 2.0 becomes 32
            // px.
            float newSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
            helper.setTextSizeInternal(newSize);
        }
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        // The helper is still null while TextView's constructor runs, because init is called only
        // after super returns, so the check is needed.
        if (helper != null) helper.setMaxLines(lines);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        if (helper != null) helper.setMaxLines(maxLines);
    }

    /**
     * This returns the helper's field unchanged, in whatever unit the helper stores it.
     */
    public float getMinTextSize() {
        return helper.minTextSize;
    }

    public void setMinTextSize(int minTextSize) {
        // The int argument is treated as sp.
        helper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
    }

}
