// Stand-in for com.google.ads.mediation.facebook.FacebookAdapter (AdMob mediation adapter for Meta Audience
// Network). It is only named as the key of a request's network extras; no mediation runs here.
package com.google.ads.mediation.facebook;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;

public final class FacebookAdapter implements MediationExtrasReceiver, MediationNativeAdapter {
    /** The listener of the native ad being served; none, as no ad loads. */
    public MediationNativeListener mNativeListener;
}
