// Stand-in for Google Mobile Ads' ad-signals failure (com.google.android.gms.internal.ads.zzalu, obfuscated
// internal class of play-services-ads, not in the build).
package com.google.android.gms.internal.ads;

public class zzalu extends Exception {
    public zzalu(String message) {
        super(message);
    }
}
