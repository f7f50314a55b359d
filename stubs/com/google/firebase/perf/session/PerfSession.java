// Stand-in for Firebase Performance's PerfSession; only its type is used.
package com.google.firebase.perf.session;

public class PerfSession {
}
