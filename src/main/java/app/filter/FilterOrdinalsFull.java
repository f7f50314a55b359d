/*
 * Builds a static table from each Filters ordinal to a case number from 1 to 68, for switches that
 * branch on filterOrdinals[f.ordinal()]. Every assignment is wrapped in its own try, so a Filters
 * constant missing at runtime raises a NoSuchFieldError that is swallowed, leaving that slot at 0
 * while the rest still load. Any ordinal not listed also stays 0, a value no entry uses, so 0
 * marks an unmapped filter. The numbers run without gaps in listing order, so inserting an entry
 * mid-list changes the number of each later one.
 */
package app.filter;

import com.zenvato.alaWad3k.kot.model.enums.Filters;

/**
 * Maps {@link Filters} ordinals to switch case indices
 */
public abstract class FilterOrdinalsFull {
    /**
     * One int per Filters constant, sized at class load so any ordinal indexes in range; Java
     * fills the array with zeros before the assignments run.
     */
    public static final int[] filterOrdinals = new int[Filters.values().length];

    static {
        // Case numbers 1 and 2 match FilterOrdinalsBasic, so xexesAndCrown and satan_ears read the
        // same in both tables.
        try {
            filterOrdinals[Filters.xexesAndCrown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.satan_ears.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // glow_glasses gets 3 here but 4 in FilterOrdinalsBasic: this list places flower_crown
        // after bunny_ears, so entries 3 to 9 sit one lower than in the basic table.
        try {
            filterOrdinals[Filters.glow_glasses.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.rere_glasses.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.khalsana_glasses.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.harry_glasses.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.m3lsh_glasses.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.glow_crown.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.bunny_ears.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        // flower_crown lands at 10, the slot bunny_ears has in the basic table; from 11 to 13 both
        // tables agree again.
        try {
            filterOrdinals[Filters.flower_crown.ordinal()] = 10;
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
        // Entries from 14 on exist only in this table, so each of these filters reads 0 in
        // FilterOrdinalsBasic.
        try {
            filterOrdinals[Filters.thug.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.shitme.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.frog_face.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.saidi.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.khaliji.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.abla.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.bakar.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.bloneHair.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.homer.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.herp.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.rainbow.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.pepe.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.garger.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.saka.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.laughing.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.taimia.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        // The stored value depends only on its place in this list, not on the constant's ordinal,
        // which only chooses the slot it is written to.
        try {
            filterOrdinals[Filters.sad.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.angry.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.expressionless_face.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.face_with_look_of_triumph.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.face_with_stuck_out_tongue.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.sleeping_face.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        // Line breaks inside the index expression, here and below, do not change anything; 36 goes
        // to slightly_smiling_face like any other entry.
        try {
            filterOrdinals[Filters.slightly_smiling_face.ordinal()] =
                    36;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.
                    smiling_cat_face_with_heart_shaped_eyes.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.
                    smiling_face_with_heart_shaped_eyes.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.
                    smiling_face_with_sunglasses.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.unamused_face.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.
                    see_no_evil_monkey.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.
                    speak_no_evil_monkey.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.
                    hear_no_evil_monkey.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        // Numbers are literals, so if one of these constants is missing at runtime only its own
        // slot stays 0 and the entries after it keep their numbers.
        try {
            filterOrdinals[Filters.oufa_tag.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.akhlaq_tag.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.atef_tag.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.ayoun_tag.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.bank_markazy_tag.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.turtle_nose.ordinal()] = 49;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.tarhitom.ordinal()] = 50;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.heart_eyes.ordinal()] = 51;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.connan.ordinal()] = 52;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.death_note.ordinal()] = 53;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.abla_happy_tag.ordinal()] = 54;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.smart_nigger.ordinal()] = 55;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.devil_angel.ordinal()] = 56;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.abo_alsauood_tag.ordinal()] =
                    57;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.illuminati.ordinal()] = 58;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.meme_lord.ordinal()] = 59;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.kamanana.ordinal()] = 60;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.asnan.ordinal()] = 61;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Names are used as the enum declares them; renaming a constant in Filters without
            // updating this reference breaks compilation, while one absent from an already built
            // enum is skipped here at runtime.
            filterOrdinals[Filters.Triggerd.ordinal()] = 62;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.mostafa_mahmoud.ordinal()] = 63;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.luck_today.ordinal()] = 64;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.hased_eyes.ordinal()] = 65;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.rice.ordinal()] = 66;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterOrdinals[Filters.ba3es.ordinal()] = 67;
        } catch (NoSuchFieldError e) {
        }
        // custom takes the highest case, 68; a constant added to Filters but not listed here keeps
        // 0.
        try {
            filterOrdinals[Filters.custom.ordinal()] = 68;
        } catch (NoSuchFieldError e) {
        }
    }
}
