/*
 * Bundles an EventSender and an EventQueue, created per instance in the constructor, beside a
 * class-wide insertion-ordered cache map and a lock object.
 */
package app.analytics;

import java.util.LinkedHashMap;

public final class AnalyticsStore {

    public static final LinkedHashMap cache =
            new LinkedHashMap<>();
    public static final Object lock = new Object();
    public final EventSender sender;
    public final EventQueue queue;

    public AnalyticsStore() {
        sender = new EventSender();
        queue = new EventQueue();
    }

}
