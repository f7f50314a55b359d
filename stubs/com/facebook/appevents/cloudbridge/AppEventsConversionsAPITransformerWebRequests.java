// Stand-in for the Facebook SDK's
// com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests (not on the
// class path): the response codes that count as accepted or retried, the events waiting to be
// sent and the retry count. Nothing is sent by the stand-in.
package com.facebook.appevents.cloudbridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AppEventsConversionsAPITransformerWebRequests {
    public static final HashSet<Integer> ACCEPTABLE_HTTP_RESPONSE = new HashSet<>(Arrays.asList(200, 202));
    public static final HashSet<Integer> RETRY_EVENTS_HTTP_RESPONSE = new HashSet<>(Arrays.asList(503, 504, 429));
    public static List<Map<String, Object>> transformedEvents = new ArrayList<>();
    public static int currentRetryCount;

    public static List<Map<String, Object>> getTransformedEvents() {
        return transformedEvents;
    }
}
