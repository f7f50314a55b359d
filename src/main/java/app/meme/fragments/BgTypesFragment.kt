/*
 * Builds a RefModel from the fragment arguments in onCreate, then in setupViews loads that model's
 * URL into four image views with Glide, one of them blurred. Call order matters: refModel is
 * lateinit and is first read in setupViews, so the arguments must have carried a valid id before
 * the views are set up. The binding is fetched in setupViews and cleared in onDestroyView.
 */
package app.meme.fragments

import android.os.Bundle
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.ui.fragment.BaseBindingFragment
import app.binding.CollageBinding2
import app.binding.ItemViewerBinding
import app.util2.LayoutDispatcher
import views.setViewAlpha
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation

class BgTypesFragment : BaseBindingFragment() {

    companion object {
        const val defaultArgCode: Int = 0
    }

    lateinit var refModel: RefModel
    var binding34: ItemViewerBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // -1 marks a missing id. In that case refModel stays uninitialized, and the first
            // refModel.getUrl() in setupViews throws UninitializedPropertyAccessException.
            val refModelId = requireArguments().getInt("refModelIdArg", -1)
            if (refModelId != -1) {
                val refModelVer = requireArguments().getInt("refModelVerArg", -1)
                val refModelFolder = requireArguments().getString("refModelFolderArg", "")
                refModel = RefModel(refModelFolder, refModelId, refModelVer)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is only valid between setupViews and onDestroyView; every !! use outside
        // that window throws.
        binding34 = null
    }
    override fun setupViews() {
        binding34 = getBinding<ItemViewerBinding>()
        (binding34 as CollageBinding2).apply {
            fragment = this@BgTypesFragment
        }
        // Both layouts start fully transparent. Only buttonsLayout is then passed to setViewAlpha
        // with 1f; rootLayout's alpha is not touched again in this method.
        binding34!!.buttonsLayout.alpha = 0f
        binding34!!.rootLayout.alpha = 0f
        setViewAlpha(binding34!!.buttonsLayout, 1f)
        binding34!!.rootLayout.viewTreeObserver.addOnGlobalLayoutListener (LayoutDispatcher(this,13))

        Glide.with(this)
            .load(refModel.getUrl())
            .into(binding34!!.imageView)

        // This is the same URL as imageView, but BlurTransformation is given radius 10 and
        // sampling 1, so only closeImage shows it blurred.
        Glide.with(this)
            .load(refModel.getUrl())
            .transform(BlurTransformation(10, 1))
            .into(binding34!!.closeImage)

        Glide.with(this)
            .load(refModel.getUrl())
            .into(binding34!!.shareImage)

        Glide.with(this)
            .load(refModel.getUrl())
            .into(binding34!!.optionImage)


    }

    override fun getPriority(): Int = 0

    override fun onBackPressed(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_bg_types


}
