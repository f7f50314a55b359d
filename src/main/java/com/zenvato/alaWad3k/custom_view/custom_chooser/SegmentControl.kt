/*
 * Horizontal row of text segments that setText rebuilds from scratch. Tapping a segment restyles
 * the whole row through select and then reports the index. The selected index is kept across
 * rebuilds and clamped to fit the new segments.
 */
package com.zenvato.alaWad3k.custom_view.custom_chooser

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of segments, one per text; the segment tapped is shown selected and its index goes to the
 * listener.
 */
class SegmentControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told the index of the segment tapped. */
    interface OnSegmentControlClickListener {
        fun onSegmentControlClick(index: Int)
    }

    private var listener: OnSegmentControlClickListener? = null
    /**
     * Kept across setText calls, so the selection survives a rebuild when it is still in range.
     */
    private var selectedIndex = 0

    init {
        orientation = HORIZONTAL
    }

    fun setText(texts: Array<String>) {
        // Drops the previous segments along with their click handlers.
        removeAllViews()
        texts.forEachIndexed { index, text ->
            val segment = TextView(context)
            segment.text = text
            segment.gravity = Gravity.CENTER
            segment.setPadding(16, 16, 16, 16)
            // Each handler captures its own index from forEachIndexed.
            segment.setOnClickListener {
                select(index)
                // Runs after select, so the listener sees the row already restyled.
                listener?.onSegmentControlClick(index)
            }
            // Width 0 with weight 1 gives each segment an equal share of the row.
            addView(segment, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Clamped into range: index 4 with three texts becomes 2. An empty array gives -1, then 0,
        // and select(0) finds no children.
        select(selectedIndex.coerceAtMost(texts.size - 1).coerceAtLeast(0))
    }

    fun setOnSegmentControlClickListener(listener: OnSegmentControlClickListener?) {
        this.listener = listener
    }

    private fun select(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            // setText adds only TextViews, so the cast holds.
            val segment = getChildAt(i) as TextView
            val selected = i == index
            segment.setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
            // Each segment gets a new drawable, so changing one background does not affect
            // another.
            segment.background = GradientDrawable().apply {
                cornerRadius = 12f
                setColor(if (selected) Color.DKGRAY else Color.TRANSPARENT)
            }
        }
    }
}
