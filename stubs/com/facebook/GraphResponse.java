// Stand-in for com.facebook.GraphResponse (Facebook SDK): the answer to a GraphRequest.
package com.facebook;

import org.json.JSONObject;

/**
 * Holds no connection, raw body or JSON array, unlike the SDK's response.
 */
public class GraphResponse {
    private final GraphRequest request;
    private final JSONObject jsonObject;

    private final FacebookRequestError error;

    GraphResponse(GraphRequest request, JSONObject jsonObject) {
        this(request, jsonObject, null);
    }

    GraphResponse(GraphRequest request, JSONObject jsonObject, FacebookRequestError error) {
        this.request = request;
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public GraphRequest getRequest() {
        return request;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
