package listeners

import androidx.core.content.ContextCompat
import app.colors.FacePart
import app.colors.OptionSelectListener
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel

/**
 * The choices for a face part that already has a picture ("remove", "edit", "change"):
 * 0 removes it from the model and puts the button's placeholder back (the face its own, every
 * other part the plain button), 1 opens the adjustment again on the saved picture, 2 opens the
 * menu to pick another picture.
 */
class FaceOptionCallback(
    private val activity: FilterFactoryActivity,
    private val region: FacePart,
    private val savedFace: FilterFaceModel.Face,
    private val kind: Int
) : OptionSelectListener {

    override fun onOptionSelected(which: Int) {
        when (which) {
            0 -> {
                val placeholder = if (region == FacePart.face) R.drawable.boy_smiling_opac else R.drawable.face_factory_btn
                ContextCompat.getDrawable(activity, placeholder)?.let { activity.setRegionBackground(it, region) }
                FilterFactoryActivity.filterModel.deletModel(savedFace)
            }
            1 -> {
                FilterFactoryActivity.filterModel.deletModel(savedFace)
                activity.applyFilter(savedFace.getObject(), true)
            }
            2 -> activity.openMenu()
        }
    }
}
