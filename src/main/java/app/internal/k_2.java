package app.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zenvato.alaWad3k.AppController;

import java.lang.ref.WeakReference;

/**
 * The app's own helper that the callers import as kotlin.jvm.internal.k_2: the application Context,
 * the activity the main screen registers, non-fatal error reports and timing logs. It lives here
 * because Robolectric loads every kotlin.* class outside its sandbox, where Android types clash.
 */
public final class k_2 {

    private static final String TAG = "Alawad3k";

    /** When this class was loaded, in System.nanoTime() units; the start for the launch timing. */
    public static long a = System.nanoTime();

    /** The activity registered by k; weak, so a finished activity is not kept. */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private k_2() {
    }

    /** The application Context, set by AppController when the process starts. */
    public static Context m() {
        return AppController.AppContextHelper.getAppContext();
    }

    /** Registers the activity now on screen. */
    public static void k(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** The activity behind context, or the registered one when context gives none. */
    public static Activity n(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null;
        }
        return currentActivity.get();
    }

    /** Like n, for callers that need a FragmentActivity; null when the activity is not one. */
    public static FragmentActivity o(Context context) {
        Activity activity = n(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** Reports a non-fatal exception: the app goes on, the error is logged. */
    public static void t(Throwable e) {
        Log.e(TAG, "non-fatal exception", e);
    }

    /** Logs a caught exception. */
    public static void u(Throwable e) {
        Log.w(TAG, "caught exception", e);
    }

    /** Logs the time since start (a System.nanoTime() value) under tag, in milliseconds. */
    public static void l(String tag, long start) {
        Log.d(tag, ((System.nanoTime() - start) / 1_000_000L) + " ms");
    }

    /** The message of a failed null check: the text given. */
    public static String j(String message) {
        return message;
    }

    /** Drops from e's stack trace the frames down to the last one in className, so it starts at the caller. */
    public static <T extends Throwable> T w(String className, T e) {
        StackTraceElement[] stack = e.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) last = i;
        }
        e.setStackTrace(java.util.Arrays.copyOfRange(stack, last + 1, stack.length));
        return e;
    }
}
