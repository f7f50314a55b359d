/*
 * Holds cached trend and logo lists. Both update methods return the live backing list rather than
 * a copy, so a caller's later edits change the cache.
 */
package com.zenvato.alaWad3k.kot.model.cache

import com.zenvato.alaWad3k.kot.model.db.LogoModel
import com.zenvato.alaWad3k.kot.model.db.Trend

class AppCacheModel {
    var id: Int = 0
    var logoVersion: Long = 0
    var trendList: ArrayList<Trend> = ArrayList()
    var logosList: ArrayList<LogoModel> = ArrayList()
    /**
     * Appends without clearing, so passing the same two trends twice leaves four entries.
     */
    fun updateTrendList(list: List<Trend>): ArrayList<Trend> {
        this.trendList.addAll(list)
        return this.trendList
    }

    fun updateLogosList(list: List<LogoModel>): ArrayList<LogoModel> {
        this.logosList.clear()
        this.logosList.addAll(list)
        return this.logosList
    }
}
