// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUserMetadata.
package com.google.firebase.auth;

public interface FirebaseUserMetadata {
    long getCreationTimestamp();
}
