/*
 * Pairs a class with the Glide Encoder registered for it; both are fixed at construction.
 */
package app.registry2;

public final class ConverterEntry {
    public final Class type;
    public final com.bumptech.glide.load.Encoder converter;

    public ConverterEntry(Class cls, com.bumptech.glide.load.Encoder converter) {
        this.type = cls;
        this.converter = converter;
    }
}
