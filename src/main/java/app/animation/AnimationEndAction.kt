package app.animation

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvato.alaWad3k.activity_out.Collage

/**
 * What runs when an animation ends (or a delay runs out); [kind] picks the job for [owner]:
 * 6: the collage lays out its cells after the frame's size animation; 24: a balloons view drops the
 * children it has faded out; 9 and 13 to 23: a card screen that has slid off the bottom removes
 * itself. 7 and 12 (a filter panel that has shrunk away, the spy setup screen's first second)
 * have nothing more to do. 25: a card dragged off the bottom tells its [DragCallback].
 */
class AnimationEndAction(private val owner: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            6 -> (owner as Collage).layoutCells()
            24 -> {
                val group = owner as ViewGroup
                for (i in group.childCount - 1 downTo 0) {
                    val child = group.getChildAt(i)
                    if (child.alpha == 0f) group.removeView(child)
                }
            }
            25 -> (owner as DragCallback).onDragDismissed()
            9, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 -> {
                val fragment = owner as Fragment
                if (fragment.isAdded) {
                    fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
        }
    }
}
