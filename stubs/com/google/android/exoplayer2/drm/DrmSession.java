// Stand-in for ExoPlayer's DrmSession; only its type is used.
package com.google.android.exoplayer2.drm;

public interface DrmSession {
}
