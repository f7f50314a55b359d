/*
 * Names eight query kinds in a fixed declaration order, which sets each one's ordinal.
 */
package app.cards.query;

public enum FasQueryType {
    all_comments,
    all,
    fas_id,
    people_id,
    category_id,
    fas_type,
    trend,
    logos
}
