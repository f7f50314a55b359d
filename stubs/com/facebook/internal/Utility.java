// Stand-in for com.facebook.internal.Utility (Facebook SDK): only the Graph "me" request, which here has no
// network: the callback always gets a failure.
package com.facebook.internal;

import com.facebook.FacebookException;
import org.json.JSONObject;

public final class Utility {
    private Utility() {
    }

    public interface GraphMeRequestWithCacheCallback {
        void onSuccess(JSONObject userInfo);

        void onFailure(FacebookException error);
    }

    public static void getGraphMeRequestWithCacheAsync(String accessToken, GraphMeRequestWithCacheCallback callback) {
        callback.onFailure(new FacebookException("No network: the Graph API is not reachable"));
    }
}
