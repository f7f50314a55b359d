// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK). There are no
// mediation adapters here, so it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
