/*
 * Contributor record: id, name, job text, profile id and untyped resource.
 */
package com.zenvato.alaWad3k.kot.model.other

class Contributor(
    var id: Int,
    var name: String,
    var jobDesc: String,
    var profId: String,
    var profRes: Any
)
