package app.fragments

import com.zenvato.alaWad3k.kot.model.other.CellType
import com.zenvato.alaWad3k.kot.model.other.SettingItem

/**
 * A settings row as the settings screen describes it: title and disabled title resources, icon,
 * whether it has a switch and the switch's value, and an optional detail text shown instead of
 * the titles.
 */
fun SettingItem(
    cellType: CellType,
    id: Int,
    titleResId: Int,
    str: Int,
    drawableId: Int,
    isSwitch: Boolean,
    value: Boolean,
    detail: String = ""
): SettingItem = SettingItem(cellType, id, titleResId, str, drawableId, isSwitch, value, detail)
