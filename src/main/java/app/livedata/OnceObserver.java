/*
 * Wraps an observer of OnceLiveData and forwards a value only when it can switch the live data's
 * pending flag from true to false, so each setValue reaches at most one wrapper.
 */
package app.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ui.CallbackWrapper;

/**
 * Forwards a value to the wrapped observer only while the live data has an unconsumed update.
 */
public final class OnceObserver implements Observer {
    public final int kind;
    public final LiveData liveData;
    public final Observer observer;

    public OnceObserver(final LiveData liveData, final CallbackWrapper observer, final int n) {
        this.kind = n;
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object it) {
        final int n = this.kind;
        final Observer observer = this.observer;
        final LiveData liveData = this.liveData;
        switch (n) {
            case 0:
                // Both kinds behave the same way; because the swap is atomic, when several
                // observers are registered only the first one notified receives the value.
                if (((OnceLiveData)liveData).pending.compareAndSet(true, false)) {
                    observer.onChanged(it);
                }
                break;
            default:
                if (((OnceLiveData)liveData).pending.compareAndSet(true, false)) {
                    observer.onChanged(it);
                }
                break;
        }
    }
}
