// Stand-in for the Facebook SDK's WorkQueue; only the node and hand-back the merged TaskRunner calls.
package com.facebook.internal;

public class WorkQueue {
    public static class WorkNode {
        public final Runnable callback;

        public WorkNode(Runnable callback) {
            this.callback = callback;
        }
    }

    // Nothing else is queued here: the finished node is just dropped.
    public void finishItemAndStartNew(WorkNode finished) {
    }
}
