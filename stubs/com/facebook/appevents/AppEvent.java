// Stand-in for the Facebook SDK's com.facebook.appevents.AppEvent (not on the class path).
package com.facebook.appevents;

public class AppEvent {
}
