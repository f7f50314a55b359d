package app.cache.key;

import cache.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.HashUtil;

public final class IdSignature implements CacheKey {
    public final int code;
    public final CacheKey key;

    public IdSignature(int i, CacheKey key2) {
        this.code = i;
        this.key = key2;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.code).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IdSignature) {
            IdSignature idSignature = (IdSignature) obj;
            // Both code and key must match, consistent with hashCode using both.
            if (this.code == idSignature.code && this.key.equals(idSignature.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(this.code, this.key);
    }
}
