// Stand-in for the Facebook SDK's com.facebook.appevents.AccessTokenAppIdPair (not on the class
// path): the key app events are grouped under.
package com.facebook.appevents;

public class AccessTokenAppIdPair {
}
