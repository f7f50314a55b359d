/*
 * Shows a horizontal list of sticker sections and a grid of stickers, backed by
 * StickersViewModel's LiveData. setupViews loads sections from ContentDb on an IO coroutine, sizes
 * the grid to the screen, and observes stickers, sections and previewBitmap. Picking a tab reloads
 * stickers. Picking a section either opens LogoRequestFragment or asks the view model to select
 * it, and a chosen preview bitmap is added to EditActivity.
 */
package app.meme.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb
import app.binding.DetailsBinding
import app.binding.StickersBinding
import app.callbacks.LogoRequestFragment
import app.codec.holder.BitmapUtils
import app.colors.MultiTypeAdapter
import app.home.adapters.ProgressController
import app.ui.fragment.BaseBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.CategoryListener
import listeners.ProgressListener
import navigation.FragmentTransactions
import app.util.DensityUtils
import viewmodels.StickersViewModel

class StickersFragment : BaseBindingFragment(), ProgressListener, CategoryListener {

    /**
     * The view model is created on first access and scoped to this fragment. ModelDispatcher also
     * calls select on it.
     */
    val stickersViewModel: StickersViewModel by lazy {
        ViewModelProvider(this).get(StickersViewModel::class.java)
    }

    companion object {
        const val defaultKey: Int = 0
    }

    lateinit var stickersSectionAdapter: ProgressController
    lateinit var stickersDetailsAdaoter: MultiTypeAdapter
    var binding36: DetailsBinding? = null
    var isDetailsLoaded: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        binding36 = null
    }

    override fun onTabSelected(index: Int) {
        // Index 0 goes back to the view model's own load. Any other index queries that section's
        // stickers from ContentDb.
        when (index == 0) {
            true -> {
                stickersViewModel.load(requireContext())
            }

            false -> {
                val viewModel = stickersViewModel
                // Each call builds a fresh list and posts it. postValue is needed because the
                // lambda runs on an IO thread, and the posted list replaces what the grid shows.
                val stickerList = ArrayList<Any>()
                val onStickersLoaded: (List<Any>) -> Unit = { loaded ->
                    stickerList.addAll(loaded)
                    viewModel.stickers.postValue(stickerList)
                }
                // Query the stickers of the chosen section off the main thread
                GlobalScope.launch(Dispatchers.IO) {
                    onStickersLoaded(ContentDb.loadStickers(index))
                }
            }
        }
    }

    override fun setupViews() {
        binding36 = getBinding<DetailsBinding>()
        (binding36 as StickersBinding).apply {
            mPresenter = this@StickersFragment
        }

        stickersViewModel.load(requireContext())
        binding36!!.mListView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)

        val viewModel = stickersViewModel
        val sectionList = ArrayList<Any>()
        val onSectionsLoaded: (List<Any>) -> Unit = { loaded ->
            sectionList.addAll(loaded)
            viewModel.sections.postValue(sectionList)
        }
        // Query the sticker sections off the main thread
        GlobalScope.launch(Dispatchers.IO) {
            onSectionsLoaded(ContentDb.loadSections())
        }

        // Fit as many 70dp cells as the screen width allows
        val cellSize = DensityUtils.dpToPx(context, 70)
        // Integer division sets the column count. For example, a 1080px-wide screen at density 3
        // gives cells of 210px and 1080 / 210 = 5 columns. A screen narrower than one cell gives
        // 0, which GridLayoutManager rejects.
        val spanCount = DensityUtils.getScreenSize(requireActivity()).x / cellSize

        binding36!!.mGridView.layoutManager =
            GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false)
        stickersDetailsAdaoter = MultiTypeAdapter(this) // Initialize adapter
        binding36!!.mGridView.adapter = stickersDetailsAdaoter
        // The sticker panel takes half the screen height.
        binding36!!.mRootLayout.layoutParams.height = DensityUtils.getScreenSize(requireActivity()).y / 2

        stickersViewModel.load(requireContext())

        stickersViewModel.stickers.observe(viewLifecycleOwner) { detailsList ->
            stickersDetailsAdaoter.updateItems(detailsList as List<Any>)
        }

        stickersViewModel.previewBitmap.observe(viewLifecycleOwner) { bitmap ->
            getActivity()?.let { ac ->
                val isSafe = BitmapUtils.isContextSafe(ac)
                // A bitmap is added only when BitmapUtils.isContextSafe passes and the value is
                // non-null. The host must be an EditActivity for the cast.
                when {
                    isSafe -> {
                        bitmap?.let {
                            (ac as EditActivity).addBitmap(it, true)
                        }
                    }
                }
            }
        }

        // Each emission builds a new ProgressController and replaces the list's adapter.
        stickersViewModel.sections.observe(viewLifecycleOwner) { categoriesList ->
            stickersSectionAdapter = ProgressController(categoriesList as ArrayList<Any>, this)

            binding36!!.mListView.adapter = stickersSectionAdapter
        }
    }

    override fun onCategorySelected(sectionId: Any?) {
        // The string "-1" opens LogoRequestFragment, and any other id goes to select. A null id
        // throws NullPointerException through the !!.
        when (sectionId?.equals("-1")!!) {
            true -> {
                FragmentTransactions.beginTransaction(activity).apply {
                    add(R.id.overall_frag, LogoRequestFragment())
                    // Committing allowing state loss lets this run even after the activity's state
                    // has been saved.
                    commitAllowingStateLoss()
                }
            }

            false -> {
                stickersViewModel.select(activity, sectionId)
            }
        }
    }

    override fun getPriority(): Int = 0

    override fun onBackPressed(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_stickers

}
