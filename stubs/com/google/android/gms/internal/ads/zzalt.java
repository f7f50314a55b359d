// Stand-in for Google Mobile Ads' ad-signals holder (com.google.android.gms.internal.ads.zzalt, obfuscated
// internal class of play-services-ads, not in the build): adds no signals to a URL.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class zzalt {
    public Uri zzb(Uri uri, Context context) throws zzalu {
        return uri;
    }
}
