/*
 * Flattens a template's three text fields, plus an optional image location, into a string-keyed
 * map.
 */
package com.zenvato.alaWad3k.kot.model.other

data class TemplateRequest(var templateDescription:String,var templateFas:String,var templatePeople:String) {
    var imageUrl:String? = null
    var storageRef:String? = null
    fun toHashMap() = HashMap<String,Any>().apply {
        put("desc",templateDescription)
        put("fas",templateFas)
        put("people",templatePeople)
        // storageRef must be set whenever imageUrl is, or the !! throws.
        if (imageUrl != null){
            put("storageRef",storageRef!!)
            put("imageUrl",imageUrl!!)
        }
    }
}
