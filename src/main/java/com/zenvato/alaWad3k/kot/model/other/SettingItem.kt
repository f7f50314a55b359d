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
    constructor(cellType: CellType, id: Int, titleResId: Int, str: Int, drawableId: Int, isSwitch: Boolean, value: Boolean) :
        this(cellType, id, titleResId, str, drawableId, isSwitch, value, "")
}
