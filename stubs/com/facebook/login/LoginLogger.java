// Stand-in for the Facebook SDK's LoginLogger; only the logger the merged TaskRunner calls (records nothing).
package com.facebook.login;

import com.facebook.appevents.InternalAppEventsLogger;

public class LoginLogger {
    public final InternalAppEventsLogger logger = new InternalAppEventsLogger();
}
