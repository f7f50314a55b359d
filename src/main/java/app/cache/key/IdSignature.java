/*
 * Wraps another Glide key with an int code, so the same key under different codes gives distinct
 * cache entries; digest, equality and hash each combine both parts.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class IdSignature implements Key {
    public final int code;
    public final Key key;

    public IdSignature(int i, Key key2) {
        this.code = i;
        this.key = key2;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // The code follows the wrapped key's bytes as four big-endian bytes; for example, code 1
        // appends 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.code).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IdSignature) {
            IdSignature idSignature = (IdSignature) obj;
            // Both the code and the wrapped key must match; null or any other type gives false.
            if (this.code == idSignature.code && this.key.equals(idSignature.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.key, this.code);
    }
}
