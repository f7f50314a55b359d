/*
 * Stores a source class, a target class and a ResponseMapper together, each in a final field set
 * once by the constructor.
 */
package app.ads;

/**
 * Holds two classes and a ResponseMapper.
 */
public final class ConverterEntry {
    public final Class fromType;
    public final Class toType;
    public final ResponseMapper converter;

    public ConverterEntry(Class fromType, Class toType, ResponseMapper converter) {
        this.fromType = fromType;
        this.toType = toType;
        this.converter = converter;
    }
}
