package timing;

import android.util.Log;

/** Logs how long a step took, from a System.nanoTime() start. */
public final class TimeLogger {

    private static final String TAG = "TimeLogger";

    private TimeLogger() {
    }

    public static void logElapsed(long startNanos, String label) {
        long elapsedMs = (System.nanoTime() - startNanos) / 1_000_000L;
        Log.d(TAG, label + " " + elapsedMs + " ms");
    }
}
