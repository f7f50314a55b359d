// Stand-in for com.google.android.exoplayer2.mediacodec.MediaCodecUtil (ExoPlayer): only the codec
// profile pattern that IntegrityChecker's codec-score arm reads (private in the library).
package com.google.android.exoplayer2.mediacodec;

import java.util.regex.Pattern;

public final class MediaCodecUtil {
    public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private MediaCodecUtil() {
    }
}
