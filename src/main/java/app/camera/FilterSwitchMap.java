/*
 * Builds a lookup table at class load that turns each Filters constant into a small case number.
 * Code that switches on a filter reads this table by the constant's ordinal and branches on the
 * number it finds. The table is filled from ordinal() at run time, so it stays correct if the
 * constants in Filters are reordered.
 */
package app.camera;

import com.zenvato.alaWad3k.kot.model.enums.Filters;

public abstract class FilterSwitchMap {
    /**
     * Sized to the number of Filters constants when the class loads and indexed by ordinal(). Any
     * constant that no try block below assigns keeps the default 0, which matches no numbered
     * case, so a switch reading this table takes its default branch for it.
     */
    public static final int[] $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters = new int[Filters.values().length];

    static {
        // Each assignment sits in its own try block. If a listed constant does not exist in the
        // Filters class loaded at run time, reaching it throws NoSuchFieldError. Only that entry
        // is then skipped and left at 0, and the rest of the table is still filled.
        try {
            // Case numbers start at 1 and climb by one in the order listed here, up to 69, with no
            // gaps and no repeats. Two constants therefore never share a case.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.tarhitom.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The same constant also gets 2 in FilterSwitchMapSmall. The two tables are
            // independent, and a match between them is only by chance.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.thug.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.taimia.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.heart_eyes.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.shitme.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // Example of a lookup: if justText has ordinal k, slot k holds 6, so a switch reading
            // this table runs its case 6 for that filter.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.justText.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.bloneHair.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.khaliji.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.saidi.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.frog_face.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.sad.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.angry.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.laughing.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.abla.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.bakar.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.homer.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.herp.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // rainbow maps to 18 here but to 12 in FilterSwitchMapSmall. A switch must use the
            // case numbers of the table it actually reads.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.rainbow.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.pepe.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.saka.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.garger.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.expressionless_face.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.face_with_look_of_triumph.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.face_with_stuck_out_tongue.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.sleeping_face.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.slightly_smiling_face.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.smiling_cat_face_with_heart_shaped_eyes.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.smiling_face_with_heart_shaped_eyes.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.smiling_face_with_sunglasses.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.unamused_face.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.see_no_evil_monkey.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.speak_no_evil_monkey.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.hear_no_evil_monkey.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        // The five constants ending in _tag from here down take consecutive numbers, 34 to 38. The
        // later _tag constants take 50 and 54.
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.oufa_tag.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.akhlaq_tag.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.atef_tag.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.ayoun_tag.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.bank_markazy_tag.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.turtle_nose.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.xexesAndCrown.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.connan.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.satan_ears.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.glow_glasses.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.glow_crown.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.bunny_ears.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.flower_crown.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.mystious_mask.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.death_note.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.neon_bublb.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.abla_happy_tag.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.smart_nigger.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.who_saves_you.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.devil_angel.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.abo_alsauood_tag.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.illuminati.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.million_smiles.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.meme_lord.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.kamanana.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.asnan.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.m3lsh_glasses.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.khalsana_glasses.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.rere_glasses.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.harry_glasses.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            // The constant is referenced with its spelling as declared in Filters. Changing the
            // spelling here without changing the enum would throw NoSuchFieldError, and the catch
            // would leave this filter at 0.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.Triggerd.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.luck_today.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.hased_eyes.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.rice.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.ba3es.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            // custom takes 69, the highest number in the table. A new constant needs its own try
            // block with 70 and a matching case in the switch that reads this table. Without both,
            // the new constant reads 0.
            $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[Filters.custom.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
    }
}
