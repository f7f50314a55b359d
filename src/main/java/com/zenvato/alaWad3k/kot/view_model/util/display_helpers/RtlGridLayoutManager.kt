package com.zenvato.alaWad3k.kot.view_model.util.display_helpers

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Vertical grid of [spanCount] columns filled right to left, as Arabic reads; rows take the height
 * of their tallest item.
 */
class RtlGridLayoutManager(spanCount: Int = 2) : GridLayoutManager(null, spanCount) {

    override fun isLayoutRTL(): Boolean = true
}
