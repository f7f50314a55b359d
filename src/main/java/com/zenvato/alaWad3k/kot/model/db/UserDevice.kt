/*
 * Plain device record whose toString prints id, name and index on one line.
 */
package com.zenvato.alaWad3k.kot.model.db

open class UserDevice {
    var index: Int = 0
    var id: String = ""
    var name: String = ""
    override fun toString(): String {
        return "Device id : $id | name : $name index " + index
    }
}
