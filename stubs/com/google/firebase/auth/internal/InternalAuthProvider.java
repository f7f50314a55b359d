// Stand-in for com.google.firebase.auth.internal.InternalAuthProvider (Firebase Auth): the view of the signed-in
// user that other Firebase libraries get; the app's copies only pass it along.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
}
