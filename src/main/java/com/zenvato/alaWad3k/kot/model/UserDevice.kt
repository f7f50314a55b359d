/*
 * Realm-stored device record whose defaulted id, name and index let Realm build empty instances.
 */
package com.zenvato.alaWad3k.kot.model

import io.realm.RealmObject

open class UserDevice : RealmObject() {
    var id = ""
    var name = ""
    var index = 0

    override fun toString(): String {
        return "Device id : $id | name : $name index $index"
    }
}
