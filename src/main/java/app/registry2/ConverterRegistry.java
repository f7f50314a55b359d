package app.registry2;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;

/**
 * Holds {@link LoadPath} entries keyed by a combination of three classes.
 */
public final class ConverterRegistry {
    public final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap();
    public final AtomicReference pending = new AtomicReference<>();

    /**
     * Registers a converter for the given classes; a null converter is stored as the default one.
     */
    public final void register(
            Class dataClass, Class transcodeClass, Class resourceClass, LoadPath imageConverter) {
        // Locking on cache keeps concurrent registrations from interleaving their writes.
        synchronized (cache) {
            // The key combines all three classes, so each distinct triple gets its own entry.
            MultiClassKey key = new MultiClassKey(dataClass, transcodeClass, resourceClass);

            if (imageConverter == null) {
                // A null converter maps to the shared DEFAULT_CONVERTER, so no null value is
                // stored.
                cache.put(key, DEFAULT_CONVERTER);
            } else {
                cache.put(key, imageConverter);
            }
        }
    }

    /**
     * A single shared instance used for every null registration. All of its classes are Object.
     */
    public static final LoadPath DEFAULT_CONVERTER =
            new LoadPath(
                    Object.class, Object.class, Object.class, Collections.singletonList(
                            new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new com.bumptech.glide.load.resource.transcode.UnitTranscoder(), null)), null);
}
