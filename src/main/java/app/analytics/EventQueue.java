/*
 * Wraps a bounded blocking queue of 512 slots together with a lock object.
 */
package app.analytics;

import java.util.concurrent.ArrayBlockingQueue;

public final class EventQueue {

    public final ArrayBlockingQueue queue =
            new ArrayBlockingQueue<>(512);

    public final Object lock = new Object();

}
