/*
 * Immutable record of a resource's status, its URL and a timestamp, all fixed at construction.
 */
package app.resource;

import java.net.URL;

public final class ResourceInfo {
    public final int status;
    public final URL url;
    public final long timestamp;

    public ResourceInfo(int status, URL url, long timestamp) {
        this.status = status;
        this.url = url;
        this.timestamp = timestamp;
    }
}
