// Stand-in for com.google.android.gms.ads.OnPaidEventListener (Google Mobile Ads SDK). No ad is shown, so no
// paid event ever happens.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
