/*
 * Groups a Template2 with a nullable Fas, a list of Actors and TextSpec entries.
 */
package app.config

data class CombinedTemplate(val template: Template2, val fas: Fas?, val actors: List<Actor>, val categories: List<TextSpec>)
