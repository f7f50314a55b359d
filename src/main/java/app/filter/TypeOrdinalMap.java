/*
 * Builds a static table from each Type ordinal to a case number from 1 to 13, with 0 left for any
 * Type not listed. Each assignment has its own try, so a Type constant missing at runtime only
 * leaves its own slot at 0 and the rest still load.
 */
package app.filter;

import com.zenvato.alaWad3k.kot.model.enums.Type;

/**
 * Maps {@link Type} ordinals to switch case indices
 */
public abstract class TypeOrdinalMap {
    /**
     * Sized from Type.values(), so every ordinal of the enum is a valid index.
     */
    public static final int[] typeOrdinals = new int[Type.values().length];

    static {
        try {
            typeOrdinals[Type.NinePatchMask.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // The catch variable's name differs from its neighbours, but the handling is the same: the
        // error is dropped.
        try {
            typeOrdinals[Type.Grayscale.ordinal()] = 2;
        } catch (NoSuchFieldError h) {
        }
        try {
            typeOrdinals[Type.RoundedCorners.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeOrdinals[Type.Blur.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeOrdinals[Type.Toon.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeOrdinals[Type.Sepia.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeOrdinals[Type.Contrast.ordinal()] = 7;
        } catch (NoSuchFieldError h) {
        }
        try {
            typeOrdinals[Type.Invert.ordinal()] = 8;
        } catch (NoSuchFieldError h) {
        }
        try {
            typeOrdinals[Type.Pixel.ordinal()] = 9;
        } catch (NoSuchFieldError h) {
        }
        try {
            typeOrdinals[Type.Sketch.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeOrdinals[Type.Swirl.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeOrdinals[Type.Brightness.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        // Kuawahara gets the last number, 13; numbers are literals, so a skipped entry never
        // shifts later ones.
        try {
            typeOrdinals[Type.Kuawahara.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
    }
}
