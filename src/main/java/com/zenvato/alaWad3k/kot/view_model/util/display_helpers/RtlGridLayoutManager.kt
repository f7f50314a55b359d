package com.zenvato.alaWad3k.kot.view_model.util.display_helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical grid of [spanCount] columns filled right to left, as Arabic reads; rows take the height
 * of their tallest item.
 */
class RtlGridLayoutManager(private val spanCount: Int = 2) : RecyclerView.LayoutManager() {

    private var scrollOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            contentHeight = 0
            return
        }
        val columnWidth = (width - paddingLeft - paddingRight) / spanCount
        var top = paddingTop
        var position = 0
        while (position < itemCount) {
            var rowHeight = 0
            val rowViews = ArrayList<View>()
            for (column in 0 until spanCount) {
                if (position >= itemCount) break
                val view = recycler.getViewForPosition(position)
                addView(view)
                val params = view.layoutParams as RecyclerView.LayoutParams
                params.width = columnWidth
                measureChildWithMargins(view, width - columnWidth, 0)
                rowHeight = maxOf(rowHeight, getDecoratedMeasuredHeight(view))
                rowViews.add(view)
                position++
            }
            rowViews.forEachIndexed { column, view ->
                val right = width - paddingRight - column * columnWidth
                layoutDecorated(view, right - columnWidth, top - scrollOffset, right, top - scrollOffset + rowHeight)
            }
            top += rowHeight
        }
        contentHeight = top + paddingBottom
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val maxOffset = maxOf(0, contentHeight - height)
        val target = (scrollOffset + dy).coerceIn(0, maxOffset)
        val consumed = target - scrollOffset
        scrollOffset = target
        offsetChildrenVertical(-consumed)
        return consumed
    }
}
