package app.imagesearch

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.BaseSearchBinding
import app.binding.FragmentOpenClickListener
import app.glide.loadThumbnail
import app.search.ImageSearchCallback
import app.search.ImageSearchViewModel
import app.ui.fragment.BaseBindingFragment
import app.upload.ImageUploader
import com.facebook.appevents.g_2
import com.zenvato.alaWad3k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import preview.SearchResultFragment
import java.io.File

/**
 * The search-by-image screen (fragment_image_search): one icon picks a picture from the gallery and
 * searches the templates by it, the other picks a picture and opens it in the editor's cropper.
 * The results are shown in a SearchResultFragment over the screen.
 */
class ImageSearchIntroFragment : BaseBindingFragment() {

    companion object {
        @JvmField
        val defaultCode: Int = 0
    }

    val viewModel: ImageSearchViewModel by lazy {
        ViewModelProvider(this).get(ImageSearchViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_image_search

    override fun setupViews() {
        getBinding<BaseSearchBinding>().apply {
            viewModel = this@ImageSearchIntroFragment
            invalidateAll()
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) g_2.p(activity) else g_2.h(activity)
        }
        viewModel.error.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        viewModel.response.observe(viewLifecycleOwner) { response ->
            if (!isSafeToNavigate()) return@observe
            val resultFragment = SearchResultFragment()
            resultFragment.searchResponse = response
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.embeded, resultFragment, null)
                .commitAllowingStateLoss()
        }
    }

    /** The search icon: pick a picture to search by. */
    fun onSearchClick() {
        FragmentOpenClickListener(0).also { it.fragment = this }.onClick(requireView())
    }

    /** The cut icon: pick a picture to crop. */
    fun onCutClick() {
        FragmentOpenClickListener(1).also { it.fragment = this }.onClick(requireView())
    }

    /** Uploads a thumbnail of [file] to the image search; the answer arrives in [viewModel]. */
    fun search(file: File) {
        viewModel.loading.value = true
        val uploader = ImageUploader(ImageSearchCallback(System.currentTimeMillis(), viewModel))
        GlobalScope.launch(Dispatchers.Main) { loadThumbnail(file, uploader) }
    }

    override fun getPriority(): Int = 0

    override fun onBackPressed(): Boolean = false
}
