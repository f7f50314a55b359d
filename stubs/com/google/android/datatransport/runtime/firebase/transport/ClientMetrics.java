// Stand-in for Google Data Transport's
// com.google.android.datatransport.runtime.firebase.transport.ClientMetrics (not on the class
// path): the dropped-event metrics, made through its builder.
package com.google.android.datatransport.runtime.firebase.transport;

public final class ClientMetrics {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public ClientMetrics build() {
            return new ClientMetrics();
        }
    }
}
