package app.analytics;

import java.util.Map;

/** An analytics event: its name, the id it is about and its properties. */
public final class TrackedEvent {
    public final String name;
    public final String id;
    public final Map properties;

    public TrackedEvent(String name, String id, Map properties) {
        this.name = name;
        this.id = id;
        this.properties = properties;
    }
}
