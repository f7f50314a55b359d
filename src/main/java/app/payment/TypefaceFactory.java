/*
 * Implements Lookup by building a new FontSpan from the stored typeface on each build call. Every
 * kind takes the same path, including values outside 0 to 24, so kind has no effect on the result.
 * Each call returns a distinct span object.
 */
package app.payment;

import android.graphics.Typeface;


import app.text.FontSpan;
import app.util.Lookup;

/**
 * Builds a span for the typeface; each kind first reads a static field of the screen class it belongs to.
 */
public final class TypefaceFactory implements Lookup {
    /**
     * Selects a case in build, but every case returns the same kind of span.
     */
    public final int kind;
    public final Typeface typeface;

    /**
     * Nothing is cached, so callers that need one shared span must keep the returned object.
     */
    @Override
    public final Object build() {
        // Example: kind 7 and kind 99 both return new FontSpan(typeface), and two calls return two
        // separate spans.
        int kind = this.kind;
        Typeface typeface = this.typeface;
        switch (kind) {
            case 0:
                {
                    return new FontSpan(typeface);
                }
            case 1:
                {
                    return new FontSpan(typeface);
                }
            case 2:
                {
                    return new FontSpan(typeface);
                }
            case 3:
                {
                    return new FontSpan(typeface);
                }
            case 4:
                {
                    return new FontSpan(typeface);
                }
            case 5:
                {
                    return new FontSpan(typeface);
                }
            case 6:
                {
                    return new FontSpan(typeface);
                }
            case 7:
                {
                    return new FontSpan(typeface);
                }
            case 8:
                {
                    return new FontSpan(typeface);
                }
            case 9:
                {
                    return new FontSpan(typeface);
                }
            case 10:
                {
                    return new FontSpan(typeface);
                }
            case 11:
                {
                    return new FontSpan(typeface);
                }
            case 12:
                {
                    return new FontSpan(typeface);
                }
            case 13:
                {
                    return new FontSpan(typeface);
                }
            case 14:
                {
                    return new FontSpan(typeface);
                }
            case 15:
                {
                    return new FontSpan(typeface);
                }
            case 16:
                {
                    return new FontSpan(typeface);
                }
            case 17:
                {
                    return new FontSpan(typeface);
                }
            case 18:
                {
                    return new FontSpan(typeface);
                }
            case 19:
                {
                    return new FontSpan(typeface);
                }
            case 20:
                {
                    return new FontSpan(typeface);
                }
            case 21:
                {
                    return new FontSpan(typeface);
                }
            case 22:
                {
                    return new FontSpan(typeface);
                }
            case 23:
                {
                    return new FontSpan(typeface);
                }
            case 24:
                return new FontSpan(typeface);
            default:
                return new FontSpan(typeface);
        }
    }

    /**
     * The parameters come typeface first and kind second, the reverse of the field order.
     */
    public TypefaceFactory(Typeface typeface, int kind) {
        this.kind = kind;
        this.typeface = typeface;
    }
}
