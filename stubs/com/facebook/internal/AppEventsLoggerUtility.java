// Stand-in for the Facebook SDK's com.facebook.internal.AppEventsLoggerUtility (not on the class
// path): the JSON body of an activity post.
package com.facebook.internal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppEventsLoggerUtility {

    public enum GraphAPIActivityType {
        MOBILE_INSTALL_EVENT, CUSTOM_APP_EVENTS
    }

    public static JSONObject getJSONObjectForGraphAPICall(GraphAPIActivityType activityType,
            AttributionIdentifiers attributionIdentifiers, String anonymousAppDeviceGUID,
            boolean limitEventUsage, Context context) throws JSONException {
        JSONObject publishParams = new JSONObject();
        publishParams.put("event", activityType.name());
        publishParams.put("application_tracking_enabled", !limitEventUsage);
        return publishParams;
    }
}
