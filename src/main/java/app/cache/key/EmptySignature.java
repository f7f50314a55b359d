package app.cache.key;

import cache.CacheKey;

import java.security.MessageDigest;

/**
 * Adds nothing to the digest, and one shared INSTANCE serves every use.
 */
public final class EmptySignature implements CacheKey {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
