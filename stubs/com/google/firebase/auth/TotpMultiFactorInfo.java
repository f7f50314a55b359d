// Stand-in for com.google.firebase.auth.TotpMultiFactorInfo (firebase-auth): an enrolled TOTP second factor.
// Local users enrol none.
package com.google.firebase.auth;

public class TotpMultiFactorInfo {
}
