// Stand-in for ExoPlayer's SphericalGLSurfaceView; only the fields the merged TaskRunner swaps.
package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SphericalGLSurfaceView {
    public final CopyOnWriteArrayList<Object> videoSurfaceListeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
