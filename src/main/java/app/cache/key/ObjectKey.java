/*
 * Adapts a non-null object into a Glide cache key, taking equality and hashing from the object and
 * feeding its string form to the disk cache digest.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object obj) {
        // Throws on null, so later calls on value cannot hit a null.
        Preconditions.checkNotNull(obj);
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.value.equals(((ObjectKey) obj).value);
        }
        return false;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET comes from Key; two values with the same toString text produce the same disk key
        // even when equals says they differ.
        messageDigest.update(this.value.toString().getBytes(CHARSET));
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.value + "}";
    }
}
