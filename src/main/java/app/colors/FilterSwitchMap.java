/*
 * Builds a lookup table, indexed by each Filters constant's ordinal, that holds a small fixed
 * number. Code can then switch on the table entry instead of the enum, so case values do not
 * depend on the enum's declaration order.
 */
package app.colors;

import com.zenvato.alaWad3k.kot.model.enums.Filters;

// Maps filter ordinals to the case labels used when switching over Filters.
public abstract class FilterSwitchMap {
    /**
     * The array is sized to the enum's constant count. Any constant not assigned below keeps 0, a
     * value none of the entries uses. For example, a constant added to Filters later would read 0
     * here.
     */
    public static final int[] $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters = new int[Filters.values().length];

    static {
        // Each assignment has its own try. If a constant no longer exists at run time, the
        // NoSuchFieldError leaves only that slot at 0, and the following entries are still filled.
        try {
            // Entries run from 1 for xexesAndCrown up to 13 for who_saves_you, one distinct number
            // per listed constant.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.xexesAndCrown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.satan_ears.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.glow_glasses.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.rere_glasses.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.khalsana_glasses.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.harry_glasses.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.m3lsh_glasses.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.glow_crown.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.bunny_ears.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.flower_crown.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.mystious_mask.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.neon_bublb.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // A new filter needs its own entry with the next number, 14. Without one it stays at
            // 0.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.who_saves_you.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
