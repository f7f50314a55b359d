// Stand-in for ExoPlayer's Player; only the timeline getter the merged DispatchRunnable calls.
package com.google.android.exoplayer2;

public interface Player {
    Timeline getCurrentTimeline();
}
