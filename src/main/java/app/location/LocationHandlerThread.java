/*
 * Background HandlerThread with a handler for posting work to its looper. The named constructor
 * only sets background priority and does not start the thread, so start() must be called before
 * posting. The no-argument constructor starts the thread and creates the handler at once.
 */
package app.location;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public final class LocationHandlerThread extends HandlerThread {

  public Handler handler;

  public LocationHandlerThread(final String name) {
    super(name, Process.THREAD_PRIORITY_BACKGROUND);
  }

  public LocationHandlerThread() {
    super("OSH_LocationHandlerThread");
    this.start();
    this.handler = new Handler(this.getLooper());
  }

    /**
     * The handler is created lazily under the lock, so concurrent first posts create only one.
     * getLooper() waits until a started thread has its looper, and returns null if the thread was
     * never started.
     */
    public final void post(final Runnable runnable) {
        synchronized(this) {

            if(this.handler == null) {
                this.handler = new Handler(this.getLooper());
            }
        }

        // Posting happens outside the lock; once set, the handler is never replaced.
        this.handler.post(runnable);
    }

    public final void postDelayed(final Runnable runnable, final long timerMillis) {
        synchronized(this) {

            if(this.handler == null) {
                this.handler = new Handler(this.getLooper());
            }
        }

        this.handler.postDelayed(runnable, timerMillis);
    }
}
