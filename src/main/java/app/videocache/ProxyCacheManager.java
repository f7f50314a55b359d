/*
 * Serves proxied requests for one URL and shares one lazily built cache object among overlapping
 * clients. It counts the clients so that the last one to finish tears the cache down. The listener
 * list is shared with the main-thread notifier, which calls those listeners.
 */
package app.videocache;

import com.danikula.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyCacheManager {

    public final AtomicInteger clientCount = new AtomicInteger(0);
    public final String url;
	public final MainThreadCacheNotifier listenerHandler;
    public final CopyOnWriteArrayList<CacheListener> listeners = new CopyOnWriteArrayList<>();
    public volatile e_2 proxyCache;
    public final ProxyConfig config;

    public ProxyCacheManager(String url, ProxyConfig config) {
        this.url = Objects.requireNonNull(url);
        this.config = Objects.requireNonNull(config);
		this.listenerHandler = new MainThreadCacheNotifier(url, listeners);
    }


    public void processRequest(d_2 request, Socket socket) throws ProxyCacheException, IOException {
        // Creation and the count are under the lock, so concurrent requests share one cache
        // instead of each building its own, and a release in between cannot shut it down.
        synchronized (this) {
            proxyCache = proxyCache == null ? newProxyCache() : proxyCache;
            clientCount.incrementAndGet();
        }
        try {
            proxyCache.e(request, socket);
        } finally {
            // Runs in finally so that a client whose handling throws still lowers the count.
            release();
        }
    }

    public synchronized void release() {
        int clients = clientCount.decrementAndGet();
        // For example, two overlapping requests raise the count to 2; the first release leaves 1
        // and keeps the cache, and the second reaches 0, calls i and clears the field so the next
        // request builds a new cache.
        if (clients <= 0) {
            proxyCache.i();
            proxyCache = null;
        }
    }

    public e_2 newProxyCache() throws ProxyCacheException {
        i_2 source = new i_2(url, config.diskUsage, config.cacheLimiter, config.hostnameVerifier, config.trustManagers);
        // The cast requires sourceInfoStorage to be a p9.c_2, or it throws ClassCastException; the
        // file sits in cacheDirectory under the name k returns for this URL.
        File file = new File(config.cacheDirectory, ((p9.c_2) config.sourceInfoStorage).k(url));
        k9.a_2 cache = new k9.a_2(config.fileNameGenerator, file);
        e_2 ht = new e_2(source, cache);
        ht.k = this.listenerHandler;
        return ht;
    }

}
