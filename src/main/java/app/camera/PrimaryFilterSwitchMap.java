/*
 * Builds a table from Filters ordinals to the case numbers 1 to 6 for six named filters; every
 * other ordinal holds 0. Looking a filter up here gives a fixed small number that does not depend
 * on the filter's position in Filters.
 */
package app.camera;

import com.zenvato.alaWad3k.kot.model.enums.Filters;

public abstract class PrimaryFilterSwitchMap {
    /**
     * Sized to the number of Filters constants so that every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters = new int[Filters.values().length];

    static {
        // Each entry has its own try block, so a constant absent from Filters (NoSuchFieldError)
        // leaves only that entry at 0 while the others still load.
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.heart_eyes.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.turtle_nose.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.thug.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.mystious_mask.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.connan.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.ba3es.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
