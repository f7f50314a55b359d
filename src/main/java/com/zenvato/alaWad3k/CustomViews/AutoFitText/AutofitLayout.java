/*
 * Attaches an AutofitHelper to each TextView child as it is added, so a plain FrameLayout can size
 * the text of ordinary TextViews. The enabled flag and the size limits are read once, in the
 * constructor, from the AutofitTextView styleable attributes. addView then applies the same
 * settings to every TextView child.
 */
package com.zenvato.alaWad3k.CustomViews.AutoFitText;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvato.alaWad3k.R;

import java.util.WeakHashMap;

public class AutofitLayout extends FrameLayout {
    private boolean autofitEnabled;

    private float minSize;
    private float maxSize;
    /**
     * Weak keys mean an entry does not keep its child view alive once nothing else refers to that
     * view.
     */
    private final WeakHashMap<View, AutofitHelper> helpers = new WeakHashMap<View, AutofitHelper>();

    public AutofitLayout(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * The defaults are enabled, with -1 for both sizes, which marks a size as unset because
     * addView applies only positive sizes. The one-argument constructor passes null attrs, so it
     * keeps these defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        boolean autofitEnabled = true;
        float minSize = -1;
        float maxSize = -1;

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            autofitEnabled = array.getBoolean(2, true);
            minSize = array.getDimensionPixelSize(0, -1);
            maxSize = array.getFloat(1, -1);
            // The TypedArray is recycled only after all three values have been copied into locals.
            array.recycle();
        }

        this.autofitEnabled = autofitEnabled;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof TextView) {
            TextView view = (TextView) child;
            AutofitHelper helper = AutofitHelper.create(view, null, 0)
                    .setEnabled(autofitEnabled);
            // Zero or negative sizes, including the -1 default, leave the helper's own limits in
            // place.
            if (maxSize > 0) {
                helper.setMaxTextSize(maxSize);
            }
            if (minSize > 0) {
                // minSize came from getDimensionPixelSize and is already in pixels, so it is
                // passed as COMPLEX_UNIT_PX.
                helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
            }

            helpers.put(view, helper);
        }
    }
}
