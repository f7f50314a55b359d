// Stand-in for the Facebook SDK's com.facebook.internal.instrument.InstrumentUtility (not on the
// class path). Crash and error reports record nothing, so writing one does nothing.
package com.facebook.internal.instrument;

public final class InstrumentUtility {
    public static void writeFile(String filename, String content) {
    }
}
