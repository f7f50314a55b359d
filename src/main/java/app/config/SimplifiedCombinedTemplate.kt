/*
 * Holds a Template2 with its Actor list, without the Fas and TextSpec entries that
 * CombinedTemplate carries.
 */
package app.config

data class SimplifiedCombinedTemplate(val template: Template2, val actors: List<Actor>)
