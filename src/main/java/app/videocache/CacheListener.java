/*
 * A callback given the cache file, its URL and the percent available.
 */
package app.videocache;

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
