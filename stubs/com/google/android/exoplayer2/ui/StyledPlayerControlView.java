// Stand-in for ExoPlayer's StyledPlayerControlView (com.google.android.exoplayer2.ui), which is not in the
// build: only what the app's settings-list adapter reads (the view's context).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class StyledPlayerControlView extends FrameLayout {
    public StyledPlayerControlView(Context context) {
        super(context);
    }
}
