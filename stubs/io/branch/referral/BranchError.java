// Stand-in for Branch Metrics' io.branch.referral.BranchError: the error a Branch callback gets.
// The stand-in never fails, so none is ever made by it.
package io.branch.referral;

public class BranchError {
    public static final int ERR_BRANCH_NO_CONNECTIVITY = -113;

    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
