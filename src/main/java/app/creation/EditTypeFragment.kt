/*
 * Shows an image in three image views, taken either from a path or from a RefModel. onCreate reads
 * the arguments, and setupViews fades the divider in. Both the first and second views load the
 * same source. The second load's ImageLoadListener (mode 0) puts a rounded-corner copy into the
 * third view once the image is ready.
 */
package app.creation

import android.os.Bundle
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.binding.ImageViewerBinding
import com.bumptech.glide.Glide
import app.ui.fragment.BaseBindingFragment
import app.util3.CommonUtils
import listener.LayoutListener

class EditTypeFragment constructor() : BaseBindingFragment() {

    companion object{
        @JvmField
        val DEFAULT_VALUE = 0
    }

    var imagePath: String? = null
    var refModel: RefModel? = null
    var binding: ImageViewerBinding? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments != null) {
            // If the key is missing, the path defaults to "".
            imagePath = requireArguments().getString("imagePathArg", "")
            val id = requireArguments().getInt("refModelIdArg", -1)
            // An id of -1 means no RefModel, so the image path is used instead.
            if (id != -1) {
                val version = requireArguments().getInt("refModelVerArg", -1)
                refModel = RefModel(requireArguments().getString("refModelFolderArg", ""),
                    id,
                    version
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_type
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupViews() {
        binding = requireBinding() as ImageViewerBinding
        binding!!.mDataHolder = this

        binding!!.mDivider.setAlpha(0.0f)
        binding!!.mRootLayout.setAlpha(0.0f)
        CommonUtils.setViewAlpha(binding!!.mDivider, 1.0f)
        binding!!.mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(LayoutListener(this, 15))
        val model = refModel
        val obj: Any?
        if (model == null) {
            // With no arguments and no RefModel, imagePath is null and this throws.
            obj = imagePath!!
        } else {
            // When a RefModel was built it wins over the path, and its getThu() result is what
            // Glide loads.
            obj = model.getThu()
        }
        Glide.with(this).load(obj)
            .into(binding!!.mFirstImage)
        // Only this second request has a listener, so only its result produces the rounded copy.
        Glide.with(this).load(obj)
            .listener(ImageLoadListener(this, 0))
            .into(binding!!.mSecondImage)
    }
}
