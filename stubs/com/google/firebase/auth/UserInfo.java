// Stand-in for Firebase Auth's com.google.firebase.auth.UserInfo: a user's profile from one provider.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();

    String getEmail();
}
