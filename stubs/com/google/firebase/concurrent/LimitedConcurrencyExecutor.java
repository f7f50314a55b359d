// Stand-in for Firebase's LimitedConcurrencyExecutor (firebase-common concurrent); only the members the merged TaskRunner uses.
package com.google.firebase.concurrent;

import java.util.concurrent.Semaphore;

public class LimitedConcurrencyExecutor {
    public final Semaphore semaphore;

    public LimitedConcurrencyExecutor(int concurrency) {
        this.semaphore = new Semaphore(concurrency);
    }

    // No queue in the stand-in: nothing waits to run next.
    public void maybeEnqueueNext() {
    }
}
