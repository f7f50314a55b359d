// Stand-in for com.google.firebase.auth.internal.zzx (firebase-auth, an obfuscated internal: the signed-in user's
// record). Only its multi-factor info (obfuscated field name as the app's copy uses it); local users enrol no second
// factors. Name unverified.
package com.google.firebase.auth.internal;

public final class zzx {
    public zzbj W;
}
