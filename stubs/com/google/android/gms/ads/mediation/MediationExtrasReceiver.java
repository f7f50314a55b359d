// Stand-in for com.google.android.gms.ads.mediation.MediationExtrasReceiver (Google Mobile Ads SDK): the type of
// the adapter classes that AdRequest.Builder.addNetworkExtrasBundle keys its bundles by.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
