// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser: the signed-in user, here a local
// user made from the sign-in provider's name (no network, kept in memory only).
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String uid;
    private final String providerId;
    private final long creationTimestamp;

    FirebaseUser(String uid, String providerId, long creationTimestamp) {
        this.uid = uid;
        this.providerId = providerId;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    /** The provider gives no profile without its server. */
    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public Uri getPhotoUrl() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    /** One entry: the provider the user signed in with (for example "google.com"). */
    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(new UserInfo() {
            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public String getProviderId() {
                return providerId;
            }

            @Override
            public String getDisplayName() {
                return null;
            }

            @Override
            public Uri getPhotoUrl() {
                return null;
            }

            @Override
            public String getEmail() {
                return null;
            }
        });
    }

    public FirebaseUserMetadata getMetadata() {
        return () -> creationTimestamp;
    }
}
