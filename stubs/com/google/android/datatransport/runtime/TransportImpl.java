// Stand-in for Google datatransport's TransportImpl; only the member the merged TaskRunner calls.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Transport;

public class TransportImpl<T> implements Transport<T> {
    private final TransportContext transportContext;

    public TransportImpl(TransportContext transportContext) {
        this.transportContext = transportContext;
    }

    public TransportContext getTransportContext() {
        return transportContext;
    }
}
