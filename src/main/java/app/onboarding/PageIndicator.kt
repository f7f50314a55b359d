/*
 * Draws one small white circle per page in a horizontal row and dims every dot but the selected
 * one to 40% opacity. setPageIndicators rebuilds the row, while setCurrentPage only changes each
 * dot's alpha.
 */
package app.onboarding

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of dots, one per onboarding page; the dot of the current page is opaque.
 */
class PageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var current = 0

    init {
        orientation = HORIZONTAL
    }

    fun setPageIndicators(count: Int) {
        removeAllViews()
        // The dots are 8 dp wide with 4 dp on each side, converted with the screen density. At
        // density 2 that gives 16 px dots and 8 px margins.
        val size = (8 * resources.displayMetrics.density).toInt()
        val margin = (4 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            val dot = View(context)
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(Color.WHITE)
            dot.background = shape
            val params = LayoutParams(size, size)
            params.setMargins(margin, 0, margin, 0)
            addView(dot, params)
        }
        // A remembered position outside the new count falls back to 0. For example, a current
        // position of 5 with a count of 3 selects dot 0.
        setCurrentPage(if (current < count) current else 0)
    }

    fun setCurrentPage(position: Int) {
        current = position
        for (i in 0 until childCount) {
            getChildAt(i).alpha = if (i == position) 1f else 0.4f
        }
    }
}
