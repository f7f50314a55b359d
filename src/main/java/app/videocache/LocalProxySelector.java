/*
 * Chooses a direct connection for requests to the local proxy port and leaves every other URI, as
 * well as every failure report, to the wrapped default selector.
 */
package app.videocache;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class LocalProxySelector extends ProxySelector {

    public static final List<Proxy> noProxyList = Collections.singletonList(Proxy.NO_PROXY);

    public final ProxySelector defaultSelector;
    public final String localHost;
    public final int localPort;

    public LocalProxySelector(ProxySelector defaultSelector, int localPort) {
        this.defaultSelector = Objects.requireNonNull(defaultSelector);
        this.localHost = "127.0.0.1";
        this.localPort = localPort;
    }

    @Override
    public List<Proxy> select(URI uri) {
        // Host and port must both match exactly: a host written as localhost, or a URI with no
        // explicit port (getPort returns -1), falls through to the default selector.
        boolean isLocalhost = localHost.equals(uri.getHost()) && localPort == uri.getPort();
        return isLocalhost ? noProxyList : defaultSelector.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException failure) {
        defaultSelector.connectFailed(uri, address, failure);
    }
}
