// Stand-in for com.huawei.hms.api.HuaweiMobileServicesUtil (Huawei Mobile Services core): HMS is never installed
// here, so the check always answers SERVICE_MISSING.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiMobileServicesUtil {
    private static final int SERVICE_MISSING = 1;

    private HuaweiMobileServicesUtil() {
    }

    public static int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
