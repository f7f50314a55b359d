/*
 * Pairs a TextSpec with a list of Template2 records as one value.
 */
package app.config

data class CombinedCategoryAndTemplates(val category: TextSpec, val templates: List<Template2>)
