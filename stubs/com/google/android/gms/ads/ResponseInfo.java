// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads SDK). No ad is ever served, so there is
// never a response to describe.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
