package app.registry2;

/**
 * Pairs a class with its converter. Both references are fixed once constructed.
 */
public final class ConverterEntry {
    public final Class type;
    public final o8.c_2 converter;

    public ConverterEntry(Class cls, o8.c_2 converter) {
        this.type = cls;
        this.converter = converter;
    }
}
