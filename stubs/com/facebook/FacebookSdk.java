// Stand-in for com.facebook.FacebookSdk (Facebook SDK): keeps the application context and reads the app id from the
// manifest's com.facebook.sdk.ApplicationId meta-data. It talks to no server.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FacebookSdk {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    private static volatile Context applicationContext;
    private static volatile String applicationId;

    public static boolean hasCustomTabsPrefetching;
    public static boolean ignoreAppSwitchToLoggedOut;
    public static boolean bypassAppSwitch;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext != null) {
            return;
        }
        applicationContext = context.getApplicationContext();
        try {
            ApplicationInfo info = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object id = info.metaData.get(APPLICATION_ID_PROPERTY);
                applicationId = id == null ? null : id.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    private static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** The SDK's background executor. */
    public static java.util.concurrent.Executor getExecutor() {
        return EXECUTOR;
    }

    /** No SDK logging behaviour is enabled. */
    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        return false;
    }

    /** Event and data usage is not limited by the stand-in. */
    public static boolean getLimitEventAndDataUsage(Context context) {
        return false;
    }

    /** Automatic event logging is off: crash reports are recorded nowhere. */
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }
}
