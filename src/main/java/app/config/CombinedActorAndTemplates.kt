/*
 * Pairs one Actor with a list of Template2 records as one value.
 */
package app.config

data class CombinedActorAndTemplates(val actor: Actor, val templates: List<Template2>)
