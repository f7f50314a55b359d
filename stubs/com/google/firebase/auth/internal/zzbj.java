// Stand-in for com.google.firebase.auth.internal.zzbj (firebase-auth, an obfuscated internal: a user's enrolled second
// factors, phone ones in a and TOTP ones in b). Name unverified.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import java.util.ArrayList;
import java.util.List;

public final class zzbj {
    public final List<PhoneMultiFactorInfo> a = new ArrayList<>();
    public final List<TotpMultiFactorInfo> b = new ArrayList<>();
}
