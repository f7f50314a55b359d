/*
 * Builds a second table from Filters ordinals to the case numbers 1 to 11 for eleven named
 * filters, with 0 for all others. connan maps to 11 here but to 5 in PrimaryFilterSwitchMap, so
 * each table must be used only with the switch it was built for. A lookup gives a fixed number
 * that does not move when constants in Filters are reordered.
 */
package app.camera;

import com.zenvato.alaWad3k.kot.model.enums.Filters;

public abstract class SecondaryFilterSwitchMap {
    /**
     * One slot per Filters constant, so any ordinal can be looked up without a bounds check.
     */
    public static final int[] $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters = new int[Filters.values().length];

    static {
        // A missing constant throws NoSuchFieldError, which is swallowed so that slot stays 0 and
        // the remaining entries are still filled.
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.garger.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.who_saves_you.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.xexesAndCrown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.kamanana.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.asnan.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.Triggerd.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.mostafa_mahmoud.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.hased_eyes.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.rice.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.rainbow.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.connan.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
