/*
 * A setting row: ids, switch flags and an empty-row flag.
 */
package com.zenvato.alaWad3k.kot.model

data class SettingItem(var id: Int, var name: Int, var disabledName: Int, var hasSwitch: Boolean, var isEmpty: Boolean, var isSwitchEnabled: Boolean = false)
