// Stand-in for com.facebook.ads.AdSettings (Meta Audience Network): ad settings. Test devices are only kept; no ad
// is requested here.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    private AdSettings() {
    }

    public static synchronized void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
