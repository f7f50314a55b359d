/*
 * Describes one settings row: cell type, id, Int resource ids, check flags and optional text.
 */
package com.zenvato.alaWad3k.kot.model.other

data class SettingItem(
    var cellType:CellType,
    var id:Int,
    var nameRes:Int,
    var disabledNameRes:Int,
    var drawableRes:Int,
    var hasCheck:Boolean,
    var isChecked:Boolean,
    var string:String = ""
) {
}
