// Stand-in for Branch Metrics' io.branch.referral.Branch (deep links): only the link-created
// callback that the app's share code passes to BranchUniversalObject.generateShortUrl, and the remote interface
// and preferences that the short-link arm of BackgroundTask reads.
package io.branch.referral;

import io.branch.referral.network.BranchRemoteInterface;

public class Branch {
    private final BranchRemoteInterface branchRemoteInterface_ = new BranchRemoteInterface();
    private final PrefHelper prefHelper_ = new PrefHelper();

    public BranchRemoteInterface getBranchRemoteInterface() {
        return branchRemoteInterface_;
    }

    public PrefHelper getPrefHelper() {
        return prefHelper_;
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
