/*
 * Holds two object slots and a flag whose meaning depends on the constructor used, and serves
 * several separate roles. These are a color-filter target that gives Styler a View's or a
 * Drawable's drawable, a tracker of Glide requests that can be paused and resumed, and a holder of
 * an ExoPlayer noisy-audio receiver. It is also a lock-guarded holder of a lazily created
 * AppActivityTracker, a comma joiner of ints, a Firebase tree visitor that fills a map, and a
 * consumer wrapper. Each method casts first and second to its own role's types, so it must only be
 * called on an instance built for that role.
 */
package app.colorfilter;

import logging.Logger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;

import com.google.android.gms.internal.ads.AppActivityTracker;

import com.google.firebase.database.snapshot.Node;

import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;


import com.google.android.exoplayer2.AudioBecomingNoisyManager;



import com.google.android.gms.vision.Frame;

import com.bumptech.glide.request.Request;

public final class ViewTarget implements Consumer, ImmutableTree.TreeVisitor, ObjIntConsumer {
    public Object first;

    public Object second;
    public final int kind;
    /**
     * For a view target, true means first is a View rather than second being a Drawable; for
     * request tracking it means paused; for the receiver it means registered; for the activity
     * tracker it means initialized; for the joiner it means no int has been appended yet.
     */
    public boolean flag;

    /**
     * Note the order: obj goes to second and obj2 goes to first.
     */
    public ViewTarget(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
        this.flag = z;
    }

    public final boolean removeRequest(Request request) {
        if (request == null) {
            return true;
        }

        // Both removes run, because the list's remove is evaluated before the ||, so the request
        // leaves both collections; it is cleared only if it was in either one.
        boolean isCurrentRequest = ((Set) first).remove(request);
        isCurrentRequest = ((List) second).remove(request) || isCurrentRequest;

        if (isCurrentRequest) {
            request.clear();
        }
        return isCurrentRequest;
    }

    /**
     * In view mode an ImageView's own drawable wins when it is non-null; otherwise the view
     * background is used, and that may be null.
     */
    public final Drawable getDrawable2() {
        if (flag) {
            if (first instanceof ImageView) {
                // getDrawable: ImageView: to get correct Drawable rather than background drawable
                if (((ImageView) first).getDrawable() != null)
                    return ((ImageView) first).getDrawable();
            }
            // getBackground: for any other View type
            return ((View) first).getBackground();
        } else
            return (Drawable) second;
    }

    /**
     * The item is ignored; appending 3, 5 and 7 yields "3, 5, 7" after whatever first already
     * held.
     */
    @Override
    public final void accept(Object item, int i) {
        if (this.flag) {
            this.flag = false;
        } else {
            ((StringBuilder) this.first).append(", ");
        }
        ((StringBuilder) this.first).append(i);
    }

    public ViewTarget(View view) {
        this.kind = 0;
        this.flag = true;
        this.first = view;
    }

    /**
     * Unpauses, begins every tracked request that is neither complete nor running, then empties
     * the pending list.
     */
    public final void resumeRequests() {
        flag = false;
        for (Request request : (ArrayList<Request>) Util.getSnapshot((Set) first)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        ((List) second).clear();
    }

    /**
     * Clears each request that is neither complete nor already cleared. While flag is false the
     * request is begun again at once; otherwise it waits in the pending list for resumeRequests.
     * flag itself is left unchanged.
     */
    public final void pauseRequests() {
        for (Request request : (ArrayList<Request>) Util.getSnapshot((Set) first)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!flag) {
                    request.begin();
                } else {
                    ((List) second).add(request);
                }
            }
        }
    }

    @Override
    public final Object onNodeValue(Path descriptor, Object obj, Object obj2) {
        Node value = (Node) obj;
        Void data = (Void) obj2;
        ((Map) this.first).put(descriptor.wireFormat(), value.getValue(this.flag));
        return null;
    }

    @Override
    public final void accept(Object registry) {
        // flag decides whether the installer runs on the registry before or after the registry
        // receives a kind-8 wrapper of both, built with the same flag.
        boolean forDemField = this.flag;
        Consumer installer = (Consumer) this.first;
        if (!forDemField) {
            installer.accept(registry);
        }
        ((Consumer) registry).accept(new ViewTarget(8, registry, installer, forDemField));
        if (forDemField) {
            installer.accept(registry);
        }
    }

    public final void unregisterReceiver2() {
        // Clearing flag makes a second call a no-op.
        if (flag) {
            ((Context) first).unregisterReceiver((AudioBecomingNoisyManager.AudioBecomingNoisyReceiver) second);
            flag = false;
        }
    }

    public ViewTarget(Context context, Handler handler, AudioBecomingNoisyManager.EventListener notifier) {
        kind = 2;
        // Keeps the application context rather than the context passed in.
        this.first = context.getApplicationContext();
        this.second = new AudioBecomingNoisyManager.AudioBecomingNoisyReceiver(this, handler, notifier);
    }

    public ViewTarget(Object source, StringBuilder sb) {
        this.kind = 6;
        this.flag = true;
        this.second = source;
        this.first = sb;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return super.toString() + "{numRequests=" + ((Set) first).size() + ", isPaused=" + this.flag + "}";
            default:
                return super.toString();
        }
    }

    public ViewTarget(SparseArray sparseArray, Frame.Metadata frameMetadata, boolean z) {
        kind = 5;
        first = sparseArray;
        second = frameMetadata;
        flag = z;
    }

    /**
     * Kind 3 leaves everything empty, and kind 4 takes a fresh lock object with no tracker yet.
     * Any other kind gets a weak-keyed request set and a pending list, which is the layout the
     * request-tracking methods use.
     */
    public ViewTarget(int kind) {
        this.kind = kind;
        if (kind != 3) {
            if (kind != 4) {
                this.first = Collections.newSetFromMap(new WeakHashMap());
                this.second = new ArrayList();
                return;
            }
            this.first = new Object();
            this.second = null;
            this.flag = false;
        } else {
            this.first = null;
            this.flag = false;
            this.second = null;
        }
    }

    public final Application getApplication() {
        // Returns null until addCallback or initialize has created the tracker.
        synchronized (first) {
            AppActivityTracker ub_2Var = (AppActivityTracker) second;
            if (ub_2Var != null) {
                return ub_2Var.b;
            }
            return null;
        }
    }

    public final Activity getActivity() {
        synchronized (first) {
            AppActivityTracker ub_2Var = (AppActivityTracker) second;
            if (ub_2Var == null) {
                return null;
            }
            return ub_2Var.a;
        }
    }

    public final void addCallback(AppActivityTracker.Listener vb_2Var) {
        synchronized (first) {
            if (((AppActivityTracker) second) == null) {
                this.second = new AppActivityTracker();
            }
            ((AppActivityTracker) second).a(vb_2Var);
        }
    }

    public final void initialize(Context context) {
        synchronized (first) {
            // Runs only once. flag is set only at the end, so a failed Application cast below
            // leaves it false and a later call retries.
            if (flag) {
                return;
            }

            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }
            Application application;
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
            } else {
                application = null;
            }
            if (application == null) {
                Logger.warn("Can not cast Context to Application");
                return;
            }

            if (((AppActivityTracker) second) == null) {
                this.second = new AppActivityTracker();
            }
            AppActivityTracker ub_2Var = (AppActivityTracker) second;
            // Registration is skipped when the tracker's y is already true, and y is set
            // afterwards; the session timeout is stored at the same time.
            if (!ub_2Var.y) {
                application.registerActivityLifecycleCallbacks(ub_2Var);
                if (context instanceof Activity) {
                    ub_2Var.c((Activity) context);
                }
                ub_2Var.b = application;
                ub_2Var.U = (Long) AppActivityTracker.SESSION_TIMEOUT_MS;
                ub_2Var.y = true;
            }
            flag = true;
        }
    }

    public final void setAdListener(Object t20Var) {
        synchronized (first) {
            AppActivityTracker ub_2Var = (AppActivityTracker) second;
            // Does nothing until a tracker exists.
            if (ub_2Var == null) {
                return;
            }
            ub_2Var.b(t20Var);
        }
    }
}
