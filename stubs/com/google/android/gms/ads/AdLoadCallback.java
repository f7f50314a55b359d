// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads SDK): the result of a full-screen ad
// load. In this build only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
