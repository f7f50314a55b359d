// Stand-in for Branch Metrics' io.branch.referral.ServerResponse: a request's tag and status code.
package io.branch.referral;

public class ServerResponse {
    private final String tag;
    private final int statusCode;

    public ServerResponse(String tag, int statusCode) {
        this.tag = tag;
        this.statusCode = statusCode;
    }

    public String getTag() {
        return tag;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
