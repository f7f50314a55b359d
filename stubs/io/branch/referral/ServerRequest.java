// Stand-in for Branch Metrics' io.branch.referral.ServerRequest: only the post body that BackgroundTask's
// short-link arm sends.
package io.branch.referral;

import org.json.JSONObject;

public abstract class ServerRequest {
    private JSONObject params_ = new JSONObject();

    public JSONObject getPost() {
        return params_;
    }

    protected void setPost(JSONObject post) {
        params_ = post;
    }
}
