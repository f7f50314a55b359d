/*
 * Groups integer attribute resource ids into public static arrays, one per styleable; the abstract
 * class has no methods and only holds these constants. Every array lists its ids in ascending
 * order.
 */
package app.core;

// Attribute resource id groups of styleables.
public abstract class AttrIds {

    /**
     * A zero-length group, a distinct array object from emptyIdsAlt.
     */
    public static final int[] emptyIds = {};

    /**
     * Five consecutive ids, each one above the last.
     */
    public static final int[] styleableFirst = {
            2130968667,
            2130968668,
            2130968669,
            2130968670,
            2130968671
    };

    /**
     * Six consecutive ids.
     */
    public static final int[] styleableSecond = {
            2130968882,
            2130968883,
            2130968884,
            2130968885,
            2130968886,
            2130968887
    };

    /**
     * Thirty-two consecutive ids with no gaps, the largest group here.
     */
    public static final int[] styleableThird = {
            2130968947,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130968953,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968978
    };

    /**
     * Eighteen consecutive ids.
     */
    public static final int[] styleableFourth = {
            2130969041,
            2130969042,
            2130969043,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969048,
            2130969049,
            2130969050,
            2130969051,
            2130969052,
            2130969053,
            2130969054,
            2130969055,
            2130969056,
            2130969057,
            2130969058
    };

    /**
     * Holds one id, so its only valid index is 0.
     */
    public static final int[] singleAttr = {
            2130969173
    };

    /**
     * Two ids that are not adjacent values, unlike the runs above.
     */
    public static final int[] pairedAttrs = {
            2130969189,
            2130969851
    };

    public static final int[] singleAttrAlt = {
            2130969232
    };

    /**
     * Eleven consecutive ids followed by one larger id that breaks the run while keeping ascending
     * order.
     */
    public static final int[] styleableFifth = {
            2130969576,
            2130969577,
            2130969578,
            2130969579,
            2130969580,
            2130969581,
            2130969582,
            2130969583,
            2130969584,
            2130969585,
            2130969586,
            2130969645
    };

    /**
     * Six ascending ids with gaps between most neighbours.
     */
    public static final int[] styleableSixth = {
            2130969179,
            2130969654,
            2130969655,
            2130969657,
            2130969660,
            2130969663
    };

    /**
     * A second zero-length array; it is a separate object from emptyIds, so comparing the two with
     * == gives false.
     */
    public static final int[] emptyIdsAlt = {};

    /**
     * Six ascending ids spread widely, with no two of them consecutive.
     */
    public static final int[] styleableSeventh = {
            2130968629,
            2130968709,
            2130968926,
            2130969068,
            2130969615,
            2130969710
    };
}
