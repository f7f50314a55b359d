// Stand-in for com.google.android.gms.ads.mediation.MediationNativeListener (AdMob mediation): told of a native ad's
// events by an adapter. No ad loads here, so only the video end is named.
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
    void onVideoEnd(MediationNativeAdapter adapter);
}
