// Stand-in for Moshi's JsonUtf8Writer (Moshi is not on the class path): only its table of JSON string escapes,
// which the app's copy of JsonReader.Options.of reads.
package com.squareup.moshi;

public final class JsonUtf8Writer {
    /** For each character below 0x80, the escape to write in a JSON string, or null to write it as is. */
    public static final String[] REPLACEMENT_CHARS = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) {
            REPLACEMENT_CHARS[i] = String.format("\\u%04x", i);
        }
        REPLACEMENT_CHARS['"'] = "\\\"";
        REPLACEMENT_CHARS['\\'] = "\\\\";
        REPLACEMENT_CHARS['\t'] = "\\t";
        REPLACEMENT_CHARS['\b'] = "\\b";
        REPLACEMENT_CHARS['\n'] = "\\n";
        REPLACEMENT_CHARS['\r'] = "\\r";
        REPLACEMENT_CHARS['\f'] = "\\f";
    }

    private JsonUtf8Writer() {
    }
}
