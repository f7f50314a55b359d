// Stand-in for the Facebook SDK's com.facebook.UserSettingsManager (not on the class path): the user's SDK
// settings; codeless setup is off.
package com.facebook;

public final class UserSettingsManager {
    public static boolean getCodelessSetupEnabled() {
        return false;
    }
}
