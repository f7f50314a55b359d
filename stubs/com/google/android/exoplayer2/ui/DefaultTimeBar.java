// Stand-in for ExoPlayer's com.google.android.exoplayer2.ui.DefaultTimeBar (not on the class path): only the
// scrubber scale and seek bounds that the app's scrubber animation updates.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {
    public float scrubberScale;
    public final Rect seekBounds = new Rect();

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
