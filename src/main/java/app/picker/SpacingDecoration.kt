package app.picker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Mode 0 spaces every item but the first from above; any other mode spaces every item but the last from below.
class SpacingDecoration(private val spacing: Int, private val mode: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            0 -> {
                // A detached view yields NO_POSITION (-1), which is not 0, so it still gets the
                // top gap.
                val position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = spacing;
                }

            }
            else -> {
                // With no adapter attached the last item can't be known, so no offset is set.
                val adapter = parent.adapter
                if (adapter != null) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position != adapter.itemCount - 1) {
                        outRect.bottom = spacing;
                    }
                }

            }
        }
    }
}
