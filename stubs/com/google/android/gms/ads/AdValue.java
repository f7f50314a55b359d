// Stand-in for com.google.android.gms.ads.AdValue (Google Mobile Ads SDK): the argument type of
// OnPaidEventListener. No ad earns anything here, so none is ever made.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
