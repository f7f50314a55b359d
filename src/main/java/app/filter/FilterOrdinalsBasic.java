/*
 * Builds a static table from each Filters ordinal to a case number from 1 to 13, so a switch can
 * branch on filterOrdinals[f.ordinal()]. Ordinals with no entry keep the default 0. Each
 * assignment sits in its own try, so a Filters constant missing at runtime raises NoSuchFieldError
 * that skips only that slot instead of failing class initialisation.
 */
package app.filter;

import com.zenvato.alaWad3k.kot.model.enums.Filters;

/**
 * Maps {@link Filters} ordinals to switch case indices
 */
public abstract class FilterOrdinalsBasic {
    /**
     * Sized by Filters.values(), so every ordinal is a valid index.
     */
    public static final int[] filterOrdinals = new int[Filters.values().length];

    static {
        try {
            filterOrdinals[Filters.xexesAndCrown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.satan_ears.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Case 3 here, while FilterOrdinalsFull gives flower_crown 10 and moves glow_glasses
            // through bunny_ears down by one, so the two tables are not interchangeable.
            filterOrdinals[Filters.flower_crown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.glow_glasses.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.rere_glasses.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.khalsana_glasses.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.harry_glasses.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.m3lsh_glasses.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.glow_crown.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.bunny_ears.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.mystious_mask.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.neon_bublb.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.who_saves_you.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
    }
}
