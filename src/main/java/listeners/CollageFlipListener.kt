package listeners

import android.view.View
import android.widget.ImageView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.Collage

/**
 * The three arrangements offered for a three-cell collage. The landscape option puts the wide cell
 * on the right (1400 x 1800 canvas), the portrait option stacks the three cells (900 x 1600), and
 * the mirrored option (the rotated view, without an id) puts the wide cell on the left
 * (1400 x 1800). The tapped option is highlighted and the others cleared; the cells are laid out
 * again once the box has been resized.
 */
class CollageFlipListener(
    private val collage: Collage,
    private val mirrored: ImageView,
    private val landscape: ImageView,
    private val portrait: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            R.id.collage_lanscape_2 -> {
                collage.isVertical = false
                collage.swappedA = true
                collage.swappedB = false
                collage.selectOrientationDelayed(1400, 1800, v, mirrored, portrait)
            }
            R.id.collage_portrait_2 -> {
                collage.isVertical = true
                collage.swappedA = false
                collage.swappedB = false
                collage.selectOrientationDelayed(900, 1600, v, landscape, mirrored)
            }
            else -> {
                collage.isVertical = false
                collage.swappedA = false
                collage.swappedB = true
                collage.selectOrientationDelayed(1400, 1800, v, landscape, portrait)
            }
        }
    }
}
