package app.registry2;

import o8.m_2;

/**
 * Pairs a class with its decoder. Both references are final after construction.
 */
public final class DecoderEntry {
    public final Class type;
    public final m_2 decoder;

    public DecoderEntry(Class cls, m_2 resourceDecoder) {
        this.type = cls;
        this.decoder = resourceDecoder;
    }
}
