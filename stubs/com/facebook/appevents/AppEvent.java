// Stand-in for the Facebook SDK's AppEvent (one logged app event); the merged TaskRunner only passes it along.
package com.facebook.appevents;

public class AppEvent {
}
