/*
 * A second ordinal-to-case table for Filters that covers only twelve constants, numbered 1 to 12
 * in the order listed. Each assignment is again guarded against NoSuchFieldError, so a constant
 * missing from Filters at run time stays 0. Any constant not listed also stays 0.
 */
package app.camera;

import com.zenvato.alaWad3k.kot.model.enums.Filters;

public abstract class FilterSwitchMapSmall {
    /**
     * Same length and ordinal indexing as FilterSwitchMap, but most slots remain 0.
     */
    public static final int[] $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters = new int[Filters.values().length];

    static {
        try {
            // million_smiles is number 56 in the large table but number 1 here, so the numbers in
            // the two tables cannot be used in place of each other.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.million_smiles.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.thug.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.garger.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.who_saves_you.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.xexesAndCrown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.kamanana.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.asnan.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.Triggerd.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.mostafa_mahmoud.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.hased_eyes.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.rice.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.rainbow.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
