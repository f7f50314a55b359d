// Stand-in for Branch Metrics' io.branch.referral.Defines: only the short-link request path.
package io.branch.referral;

public class Defines {
    public enum RequestPath {
        GetURL("v1/url");

        private final String key;

        RequestPath(String key) {
            this.key = key;
        }

        public String getPath() {
            return key;
        }
    }
}
