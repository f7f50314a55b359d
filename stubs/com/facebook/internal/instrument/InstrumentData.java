// Stand-in for the Facebook SDK's com.facebook.internal.instrument.InstrumentData (not on the class path): a crash or
// ANR report read from or made for a cache file. Reports record nothing: save and send write and post nothing.
package com.facebook.internal.instrument;

import java.io.File;

public final class InstrumentData implements Comparable<InstrumentData> {
    public enum Type { Unknown, Analysis, AnrReport, CrashReport, CrashShield, ThreadCheck }

    private final Type type;
    private final String filename;
    private final String cause;
    private final String stackTrace;
    private final Long timestamp;

    public InstrumentData(String cause, String stackTrace) {
        this(Type.AnrReport, cause, stackTrace);
    }

    public InstrumentData(Throwable e, Type type) {
        this(type, e == null ? null : e.toString(), e == null ? null : android.util.Log.getStackTraceString(e));
    }

    /**
     * The cached JSON is not read, unlike in the SDK, so the report stays Unknown and invalid.
     */
    public InstrumentData(File file) {
        this.type = Type.Unknown;
        this.filename = file.getName();
        this.cause = null;
        this.stackTrace = null;
        this.timestamp = null;
    }

    private InstrumentData(Type type, String cause, String stackTrace) {
        this.type = type;
        this.cause = cause;
        this.stackTrace = stackTrace;
        this.timestamp = System.currentTimeMillis() / 1000;
        // Analysis and ThreadCheck get the shield prefix here, unlike the SDK's own prefixes.
        this.filename = (type == Type.AnrReport ? "anr" : type == Type.CrashReport ? "crash" : "shield") + "_log_" + timestamp + ".json";
    }

    public boolean isValid() {
        return type != Type.Unknown && timestamp != null && stackTrace != null;
    }

    public String getFilename() {
        return filename;
    }

    public void save() {
    }

    public void send() {
    }

    @Override
    public int compareTo(InstrumentData other) {
        long a = timestamp == null ? -1 : timestamp, b = other.timestamp == null ? -1 : other.timestamp;
        return Long.compare(b, a);
    }
}
