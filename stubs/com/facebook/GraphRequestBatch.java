// Stand-in for com.facebook.GraphRequestBatch (Facebook SDK): requests sent together, with the
// callbacks told when all of them are done. Only what ActionRunnable's batch arm reads.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class GraphRequestBatch {
    private final List<Callback> callbacks = new ArrayList<>();
    private final List<GraphRequest> requests = new ArrayList<>();

    public GraphRequestBatch() {
    }

    public GraphRequestBatch(java.util.Collection<GraphRequest> requests) {
        this.requests.addAll(requests);
    }

    /** Runs each request; the stand-in's requests reach no server. */
    public final void executeAsync() {
        for (GraphRequest request : requests) {
            request.executeAsync();
        }
    }

    public final List<Callback> getCallbacks() {
        return callbacks;
    }

    public final void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }
}
