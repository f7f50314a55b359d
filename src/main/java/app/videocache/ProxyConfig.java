/*
 * Holds the settings that ProxyCacheManager reads each time it builds a cache for a URL; none of
 * them change after construction.
 */
package app.videocache;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

public final class ProxyConfig {

    public final File cacheDirectory;
    public final k9.b_2 sourceInfoStorage;
    public final q0.h_2 fileNameGenerator;
    public final m9.b_2 diskUsage;
    public final l9.a_2 cacheLimiter;
    public final HostnameVerifier hostnameVerifier;
    public final TrustManager[] trustManagers;

    public ProxyConfig(
        File cacheDirectory,
        k9.b_2 sourceInfoStorage,
        q0.h_2 fileNameGenerator,
        m9.b_2 diskUsage,
        l9.a_2 cacheLimiter,
        HostnameVerifier hostnameVerifier,
        TrustManager[] trustManagers) {
        // No null checks happen here; ProxyCacheManager checks only that the config itself is
        // non-null.
        this.cacheDirectory = cacheDirectory;
        this.sourceInfoStorage = sourceInfoStorage;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.cacheLimiter = cacheLimiter;
        this.hostnameVerifier = hostnameVerifier;
        // The array is stored by reference, so later changes the caller makes to its elements show
        // through.
        this.trustManagers = trustManagers;
    }
}
