// Stand-in for com.facebook.GraphRequest (Facebook SDK). Only the "me" request is made here, and it is answered
// locally on the main looper from the request's access token: the user's id, the name "Facebook user", and an
// email only when the token was granted the email permission; only the asked-for fields are returned.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public static final String FIELDS_PARAM = "fields";

    private static final String PROVIDER_NAME = "Facebook";

    private final AccessToken accessToken;
    private final String graphPath;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /** A request with its method; the stand-in sends nothing, so the callback is never called. */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this(accessToken, graphPath, (GraphJSONObjectCallback) null);
        if (parameters != null) {
            this.parameters = parameters;
        }
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", callback);
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        if (callback == null) {
            return; // a request nobody answers to: nothing to build
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            if (callback != null) {
                callback.onCompleted(me, new GraphResponse(this, me));
            }
        });
    }

    private JSONObject me() {
        JSONObject me = new JSONObject();
        String fields = parameters.getString(FIELDS_PARAM, "id,name");
        try {
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (name.equals("id")) {
                    me.put("id", accessToken.getUserId());
                } else if (name.equals("name")) {
                    me.put("name", PROVIDER_NAME + " user");
                } else if (name.equals("email") && accessToken.getPermissions().contains("email")) {
                    me.put("email", PROVIDER_NAME.toLowerCase() + ".user@example.com");
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e);
        }
        return me;
    }

    /** A post to the graph path; the stand-in talks to no server, so it is never sent. */
    public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null);
    }

    /** Runs at once: with no server, the answer carries an error. */
    public GraphResponse executeAndWait() {
        return new GraphResponse(this, null, new FacebookRequestError("no server"));
    }

    public interface KeyValueSerializer {
        void writeString(String key, String value);
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
