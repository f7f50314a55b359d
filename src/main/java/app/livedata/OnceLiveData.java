package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.CallbackWrapper;

/**
 * Live data whose observers only receive values set after they subscribed; each set value is
 * delivered to the first observer that consumes the pending flag.
 */
public final class OnceLiveData<T> extends MutableLiveData<T> {
    public final int kind;
    public final AtomicBoolean pending;

    public OnceLiveData(final int kind) {
        super();
        this.kind = kind;
        // Starts false, so nothing is forwarded until the first setValue call raises the flag.
        this.pending = new AtomicBoolean(false);
    }

    @Override
    public final void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
        // Every observer is wrapped. The cast means callers must pass a CallbackWrapper, or
        // ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                super.observe(owner, new OnceObserver(this, (CallbackWrapper)observer, 0));
                break;
            default:
                super.observe(owner, new OnceObserver(this, (CallbackWrapper)observer, 1));
                break;
        }
    }

    @Override
    public final void setValue(T it) {
        final int n = this.kind;
        final AtomicBoolean pending = this.pending;
        switch (n) {
            case 0:
                // The flag is raised before the value is handed on, so a wrapper called during
                // super.setValue already finds it set.
                pending.set(true);
                super.setValue(it);
                break;
            default:
                pending.set(true);
                super.setValue(it);
                break;
        }
    }
}
