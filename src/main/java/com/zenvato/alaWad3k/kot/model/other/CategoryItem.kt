/*
 * Named category with an id and an optional, initially null, list of refs.
 */
package com.zenvato.alaWad3k.kot.model.other

import com.zenvato.alaWad3k.kot.model.db.RefModel

import java.util.ArrayList

class CategoryItem(
    var name: String,
    var id: Int
) {
    var items: ArrayList<RefModel>? = null
}
