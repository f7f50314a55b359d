// Stand-in for Branch Metrics' io.branch.referral.network.BranchRemoteInterface: the app has no Branch
// service, so a post is never sent and answers as the SDK does with no connectivity.
package io.branch.referral.network;

import io.branch.referral.BranchError;
import io.branch.referral.ServerResponse;

import org.json.JSONObject;

public class BranchRemoteInterface {
    public final ServerResponse make_restful_post(JSONObject body, String url, String tag, String branchKey) {
        return new ServerResponse(tag, BranchError.ERR_BRANCH_NO_CONNECTIVITY);
    }
}
