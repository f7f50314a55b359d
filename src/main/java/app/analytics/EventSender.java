package app.analytics;

/** Hands analytics events on; analytics record nothing, so an event sent goes nowhere. */
public final class EventSender {
    public void send(TrackedEvent event) {
    }
}
