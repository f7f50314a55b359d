// Stand-in for ExoPlayer's util Log; only the error log the merged TaskRunner calls.
package com.google.android.exoplayer2.util;

public final class Log {
    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
