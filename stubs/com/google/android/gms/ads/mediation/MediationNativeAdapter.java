// Stand-in for com.google.android.gms.ads.mediation.MediationNativeAdapter (AdMob mediation): an adapter serving
// native ads. No mediation runs here.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
