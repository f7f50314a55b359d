/*
 * Immutable holder of a URL and a name, together with the p_2 loader given alongside them; all
 * three are fixed at construction.
 */
package app.resource;

import db.p_2;

import java.net.URL;

public final class ResourceLocator {
    public final URL url;
    public final p_2 loader;
    public final String name;

    public ResourceLocator(URL url, p_2 resourceLoader, String name) {
        this.url = url;
        this.loader = resourceLoader;
        this.name = name;
    }
}
