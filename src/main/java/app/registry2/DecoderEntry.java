/*
 * Pairs a class with a Glide ResourceEncoder, which is held in the field named decoder; both are
 * fixed at construction.
 */
package app.registry2;

import com.bumptech.glide.load.ResourceEncoder;

public final class DecoderEntry {
    public final Class type;
    public final ResourceEncoder decoder;

    public DecoderEntry(Class cls, ResourceEncoder resourceDecoder) {
        this.type = cls;
        this.decoder = resourceDecoder;
    }
}
