// Stand-in for Branch Metrics' io.branch.referral.PrefHelper: only the Branch key, which this app never
// configures (the SDK's "no value" answer).
package io.branch.referral;

public class PrefHelper {
    public static final String NO_STRING_VALUE = "bnc_no_value";

    public String getBranchKey() {
        return NO_STRING_VALUE;
    }
}
