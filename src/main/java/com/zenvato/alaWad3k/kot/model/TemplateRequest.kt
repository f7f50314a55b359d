/*
 * Holds a template's description, fas and people text plus an optional image location, and
 * flattens them into a string-keyed map.
 */
package com.zenvato.alaWad3k.kot.model

data class TemplateRequest(
    var templateDescription: String,
    var templateFas: String,
    var templatePeople: String
) {
    var storageRef: String? = null
    var imageUrl: String? = null

    fun toHashMap(): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        hashMap["desc"] = templateDescription
        hashMap["fas"] = templateFas
        hashMap["people"] = templatePeople
        // The image keys are written only when imageUrl is set, and storageRef must then be
        // non-null too, or the assertion throws.
        if (imageUrl != null) {
            hashMap["storageRef"] = storageRef!!
            hashMap["imageUrl"] = imageUrl!!
        }
        return hashMap
    }
}
