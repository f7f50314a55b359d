/*
 * Builds an IntArray with one slot per Filters constant when the object is first used, so a when
 * over a filter can look up its case number by ordinal. An IntArray starts as all zeros, so any
 * filter not assigned below reads 0 and takes the default branch. The array's size follows
 * Filters.values().size by itself. Each assignment names its constant, so a reordering of Filters
 * still lands each value in the right slot.
 */
package app.filter.adapter

import com.zenvato.alaWad3k.kot.model.enums.Filters

/**
 * Case numbers of the sticker-thumbnail choice in StickerAdapter, indexed by Filters ordinal. Each
 * filter maps to the case whose thumbnail is named after it; filters without a thumbnail case
 * (and saka, justText, harry_glasses, whose thumbnails could not be told apart) stay 0 and show
 * the default mark.
 */
object FiltersSwitchMap {
    @JvmField
    val mapping: IntArray = IntArray(Filters.values().size).also {
        // Case numbers skip 2, 7, 65, 70 and 71: no filter is given them here, so those cases are
        // never reached through this array. Every value below is used once, so no two filters
        // share a case.
        it[Filters.thug.ordinal] = 1
        it[Filters.bakar.ordinal] = 3
        it[Filters.kamanana.ordinal] = 4
        it[Filters.rere_glasses.ordinal] = 5
        it[Filters.shitme.ordinal] = 6
        it[Filters.rainbow.ordinal] = 8
        it[Filters.death_note.ordinal] = 9
        it[Filters.luck_today.ordinal] = 10
        it[Filters.connan.ordinal] = 11
        it[Filters.ba3es.ordinal] = 12
        it[Filters.asnan.ordinal] = 13
        it[Filters.frog_face.ordinal] = 14
        it[Filters.saidi.ordinal] = 15
        it[Filters.khaliji.ordinal] = 16
        it[Filters.abla.ordinal] = 17
        it[Filters.bloneHair.ordinal] = 18
        it[Filters.homer.ordinal] = 19
        it[Filters.herp.ordinal] = 20
        it[Filters.pepe.ordinal] = 21
        it[Filters.garger.ordinal] = 22
        it[Filters.laughing.ordinal] = 23
        it[Filters.taimia.ordinal] = 24
        it[Filters.sad.ordinal] = 25
        it[Filters.angry.ordinal] = 26
        it[Filters.expressionless_face.ordinal] = 27
        it[Filters.face_with_look_of_triumph.ordinal] = 28
        it[Filters.face_with_stuck_out_tongue.ordinal] = 29
        it[Filters.sleeping_face.ordinal] = 30
        it[Filters.slightly_smiling_face.ordinal] = 31
        it[Filters.smiling_cat_face_with_heart_shaped_eyes.ordinal] = 32
        it[Filters.smiling_face_with_heart_shaped_eyes.ordinal] = 33
        it[Filters.smiling_face_with_sunglasses.ordinal] = 34
        it[Filters.unamused_face.ordinal] = 35
        it[Filters.see_no_evil_monkey.ordinal] = 36
        it[Filters.speak_no_evil_monkey.ordinal] = 37
        it[Filters.hear_no_evil_monkey.ordinal] = 38
        it[Filters.oufa_tag.ordinal] = 39
        it[Filters.akhlaq_tag.ordinal] = 40
        it[Filters.atef_tag.ordinal] = 41
        it[Filters.ayoun_tag.ordinal] = 42
        it[Filters.bank_markazy_tag.ordinal] = 43
        it[Filters.turtle_nose.ordinal] = 44
        it[Filters.tarhitom.ordinal] = 45
        it[Filters.heart_eyes.ordinal] = 46
        it[Filters.xexesAndCrown.ordinal] = 47
        it[Filters.bunny_ears.ordinal] = 48
        it[Filters.flower_crown.ordinal] = 49
        it[Filters.glow_crown.ordinal] = 50
        it[Filters.satan_ears.ordinal] = 51
        it[Filters.mystious_mask.ordinal] = 52
        it[Filters.glow_glasses.ordinal] = 53
        it[Filters.neon_bublb.ordinal] = 54
        it[Filters.abla_happy_tag.ordinal] = 55
        it[Filters.smart_nigger.ordinal] = 56
        it[Filters.who_saves_you.ordinal] = 57
        it[Filters.devil_angel.ordinal] = 58
        it[Filters.abo_alsauood_tag.ordinal] = 59
        it[Filters.illuminati.ordinal] = 60
        it[Filters.million_smiles.ordinal] = 61
        it[Filters.meme_lord.ordinal] = 62
        it[Filters.m3lsh_glasses.ordinal] = 63
        it[Filters.khalsana_glasses.ordinal] = 64
        it[Filters.Triggerd.ordinal] = 66
        it[Filters.mostafa_mahmoud.ordinal] = 67
        it[Filters.hased_eyes.ordinal] = 68
        it[Filters.rice.ordinal] = 69
        // 72 is the highest case. A constant added to Filters later reads 0 until it is given a
        // line here.
        it[Filters.add.ordinal] = 72
    }
}
