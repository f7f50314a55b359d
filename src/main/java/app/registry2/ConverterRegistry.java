package app.registry2;

import h9.j_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import q8.a0_2;
import q8.n_2;

/**
 * Holds {@link a0_2} entries keyed by a combination of three classes.
 */
public final class ConverterRegistry {
    public final s.b_2 cache = new s.b_2();
    public final AtomicReference pending = new AtomicReference<>();

    /**
     * Registers a converter for the given classes; a null converter is stored as the default one.
     */
    public final void register(
            Class dataClass, Class transcodeClass, Class resourceClass, a0_2 imageConverter) {
        // Locking on cache keeps concurrent registrations from interleaving their writes.
        synchronized (cache) {
            // The key combines all three classes, so each distinct triple gets its own entry.
            j_2 key = new j_2(dataClass, transcodeClass, resourceClass);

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
    public static final a0_2 DEFAULT_CONVERTER =
            new a0_2(
                    Object.class, Object.class, Object.class, Collections.singletonList(
                            new n_2(Object.class, Object.class, Object.class, Collections.emptyList(), new a9.d_2(), null)), null);
}
