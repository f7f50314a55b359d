package app.livedata;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;

import app.ui.CallbackWrapper;

/**
 * Forwards a value to the wrapped observer only while the live data has an unconsumed update.
 */
public final class OnceObserver implements d0_2 {
    public final int kind;
    public final c0_2 liveData;
    public final d0_2 observer;

    /**
     * The live data is cast to OnceLiveData on every value, so passing any other type fails with
     * ClassCastException at the first delivery.
     */
    public OnceObserver(final c0_2 liveData, final CallbackWrapper observer, final int n) {
        this.kind = n;
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void a(Object it) {
        final int n = this.kind;
        final d0_2 observer = this.observer;
        final c0_2 liveData = this.liveData;
        switch (n) {
            case 0:
                // compareAndSet clears the flag atomically. With several observers, only the first
                // one called for a set value forwards it, and the others drop it.
                if (((OnceLiveData)liveData).pending.compareAndSet(true, false)) {
                    observer.a(it);
                }
                break;
            default:
                if (((OnceLiveData)liveData).pending.compareAndSet(true, false)) {
                    observer.a(it);
                }
                break;
        }
    }
}
