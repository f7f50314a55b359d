/*
 * Builds once, when the class loads, an int table indexed by AsyncTask.Status ordinal: RUNNING
 * maps to 1, PENDING to 2, FINISHED to 3, and any other slot stays 0.
 */
package app.glide;

import android.os.AsyncTask;

public abstract class AsyncTaskStatusMap {
    // Maps each AsyncTask.Status ordinal to its switch case index.
    public static final int[] $SwitchMap$android$os$AsyncTask$Status;

    static {
        int[] statusCases = new int[AsyncTask.Status.values().length];
        try {
            // If a constant is missing at run time, catching NoSuchFieldError leaves its slot 0
            // instead of failing class loading.
            statusCases[AsyncTask.Status.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[AsyncTask.Status.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[AsyncTask.Status.FINISHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$os$AsyncTask$Status = statusCases;
    }
}
