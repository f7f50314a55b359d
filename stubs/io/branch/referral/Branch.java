// Stand-in for Branch Metrics' io.branch.referral.Branch (deep links): only the link-created
// callback that the app's share code passes to BranchUniversalObject.generateShortUrl.
package io.branch.referral;

public class Branch {

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
