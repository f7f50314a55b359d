package listeners

import android.view.View
import android.view.animation.OvershootInterpolator
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import utils.DelayedAction

/**
 * The second half of the face-factory menu toggle, 500 ms after the first (the length of the
 * buttons' move). kind 0 (menu opened): the three image pickers grow in. kind 1 (menu closed): the
 * part buttons go back to their spots on the reference face and the first button (the chin) gets
 * its label back.
 */
class MenuToggleAnimator(
    private val kind: Int,
    anchor: View,
    private val activity: FilterFactoryActivity
) : DelayedAction(anchor, 500) {

    override fun onTimeout() {
        val binding = activity.binding
        if (kind == 0) {
            for (picker in arrayOf<View>(binding.fifthButton, binding.ninthButton, binding.thirdButton)) {
                picker.animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).setDuration(500).start()
            }
        } else {
            activity.placeButton(337, 407, binding.seventhButton, true)
            activity.placeButton(667, 407, binding.twelfthButton, true)
            activity.placeButton(-1, 223, binding.fourthButton, true)
            activity.placeButton(226, 530, binding.sixthButton, true)
            activity.placeButton(774, 530, binding.eleventhButton, true)
            activity.placeButton(-1, 763, binding.secondButton, true)
            activity.placeButton(-1, 572, binding.tenthButton, true)
            activity.placeButton(-1, 1090, binding.firstButton, true)
            binding.firstButton.setBackgroundResource(R.drawable.face_factory_btn)
            binding.firstButton.bringToFront()
            binding.firstButton.text = "ذقن"
        }
    }
}
