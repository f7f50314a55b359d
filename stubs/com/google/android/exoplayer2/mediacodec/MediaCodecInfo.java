// Stand-in for com.google.android.exoplayer2.mediacodec.MediaCodecInfo (ExoPlayer): a decoder's
// description. Only its name, which IntegrityChecker's codec-score arm reads.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecInfo {
    public final String name;

    public MediaCodecInfo(String name) {
        this.name = name;
    }
}
