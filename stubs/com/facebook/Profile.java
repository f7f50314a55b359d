// Stand-in for com.facebook.Profile (Facebook SDK): the signed-in user's public profile. Nothing here reads the
// current profile back, so it keeps none.
package com.facebook;

import android.net.Uri;

public final class Profile {
    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
    }

    public static void setCurrentProfile(Profile profile) {
    }
}
