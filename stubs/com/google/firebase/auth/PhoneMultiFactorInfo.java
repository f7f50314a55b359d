// Stand-in for com.google.firebase.auth.PhoneMultiFactorInfo (firebase-auth): an enrolled phone second factor.
// Local users enrol none.
package com.google.firebase.auth;

public class PhoneMultiFactorInfo {
}
