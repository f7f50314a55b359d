package app.creation

import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerPairBinding
import android.os.Bundle
import app.cards.query.ContentListLoader
import app.cards.query.LoadRandomSubsidiariesContinuation
import kotlin.coroutines.ContinuationInterceptor
import navigation.FragmentTransactions
import app.ui.fragment.BaseBindingFragment
import app.util.DensityUtils
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Lists comic background templates in two lists and lets the user resize
 * the divider through width and height inputs.
 */
class ComicBgFragment : BaseBindingFragment() {


    override fun getLayoutId() = R.layout.fragmen_comicbg

    override fun getPriority(): Int = 0

    var binding11: RecyclerPairBinding? = null

    private var loadJobs: MutableList<Job> = mutableListOf()

    override fun setupViews() {
        // Same binding setup as the other binding fragments: the cast fails if the layout binds a
        // different class.
        binding11 = getBinding() as RecyclerPairBinding
        binding11!!.mViewModel = this
        binding11!!.invalidateAll()
        val binding = binding11!!

        // ─── Layout manager for the two-row horizontal grid (listTwo) ───
        val layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false)
        binding.listTwo.setLayoutManager(layoutManager)

        val callback = RoomResultCallback(this, 0)
        // Results come back through RoomResultCallback type 0 and end up in listTwo.
        val loader = ContentListLoader(
            148,
            callback,
            null
        )
        // Loading runs asynchronously on the IO dispatcher. listTwo's adapter is set only when the
        // callback fires.
        @Suppress("UNCHECKED_CAST")
        loadJobs.add(GlobalScope.launch(Dispatchers.IO, block = loader as suspend CoroutineScope.() -> Unit))


        // ─── Layout manager for horizontal list (listOne) ───
        // Single-row horizontal scrolling layout for comic backgrounds
        val horizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.listOne.setLayoutManager(horizontalLayoutManager)
        // Fixed size lets listOne skip relayout when the adapter contents change.
        binding.listOne.setHasFixedSize(true)

        val roomCallback = RoomResultCallback(this, 1)
        // Results come back through RoomResultCallback type 1 and end up in listOne.
        val randomRoomDataProvider = LoadRandomSubsidiariesContinuation(
            30,
            roomCallback,
            null
        )
        @Suppress("UNCHECKED_CAST")
        loadJobs.add(GlobalScope.launch(Dispatchers.IO, block = randomRoomDataProvider as suspend CoroutineScope.() -> Unit))


        // ─── Text watchers for size inputs ───
        // `searchInput` controls the divider height, `filterInput` its width
        binding.searchInput.addTextChangedListener(
            SizeTextWatcher(binding.searchInput, this)
        )
        // Each watcher holds its own field, and applyPercentSize tells them apart by identity.
        binding.filterInput.addTextChangedListener(
            SizeTextWatcher(binding.filterInput, this)
        )
    }

    /**
     * Adds an [EditTypeFragment] for the selected template to the embedded container.
     *
     * @param refModel the comic background reference model selected by the user
     */
    fun showRefModel(refModel: RefModel) {
        val displayDialog =
            requireActivity().supportFragmentManager.beginTransaction()

        val editStickerTypeDialog = EditTypeFragment()
        // Read from a fresh instance before any arguments are set, so this is EditTypeFragment's
        // initial value.
        val imagePath = editStickerTypeDialog.imagePath

        // Arguments are attached before the fragment is added.
        editStickerTypeDialog.arguments = Bundle().apply {
            putString("imagePathArg", imagePath)
            putInt("refModelIdArg", refModel.id)
            putInt("refModelVerArg", refModel.ver)
            putString("refModelFolderArg", refModel.folderName)
        }


        displayDialog.add(R.id.embeded, editStickerTypeDialog, null)
        displayDialog.commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun applyPercentSize(fragment: ComicBgFragment, editText: EditText, percent: Int) {

            // Throws if a watcher fires after J() has cleared binding11.
            val binding = fragment.binding11!!

            // Apply size to the correct view based on which editText was updated
            if (editText == binding.searchInput) {
                // Height input -> resize the divider's height
                applyMiddleViewSize(fragment, percent)
            } else if (editText == binding.filterInput) {
                // Width input -> resize the divider's width
                applyMiddleSpaceSize(fragment, percent)
            }
            // The layout params are changed in place, so the new size is applied only after this
            // layout request.
            binding.middleDivider.requestLayout()

        }

        private fun applyMiddleViewSize(fragment: ComicBgFragment, percent: Int) {

            val binding = fragment.binding11!!
            val listHeight = DensityUtils.dpToPxFloat(fragment.activity, 80.toFloat())

            // The base is 80dp in pixels. For example, at density 2 that is 160px, and 50% gives
            // 80px.
            val height = listHeight.toDouble() * (percent / 100f).toDouble()

            val space = binding.middleDivider

            val layoutParams = space.layoutParams

            // The conversion truncates, so 80.9px becomes 80.
            layoutParams.height = height.toInt()

        }

        private fun applyMiddleSpaceSize(fragment: ComicBgFragment, percent: Int) {

            val spaceWidth = DensityUtils.dpToPxFloat(fragment.activity, 80.toFloat())
            // This uses the same 80dp base as the height, so equal inputs give a square divider.
            val width = spaceWidth.toDouble() * (percent / 100f).toDouble()

            val binding = fragment.binding11!!

            val space = binding.middleDivider
            val layoutParams = space.layoutParams

                layoutParams.width = width.toInt()

        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * The two RoomResultCallbacks and applyPercentSize read binding11!!, so they throw if they run
     * after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadJobs.forEach { it.cancel() }
        loadJobs.clear()
        binding11 = null
    }

    fun showToast(message: Int) {
        // message is a string resource id, not text.
        Toast.makeText(context,message,Toast.LENGTH_LONG).show()
    }
}
