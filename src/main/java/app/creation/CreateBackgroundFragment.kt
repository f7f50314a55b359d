/*
 * Sets up the background-creation screen: two horizontal lists, two text fields that resize a
 * divider, and an image list loaded in the background. setupViews starts a mode-0 BackgroundTask
 * and observes resultLiveData, which that task fills in onPostExecute. updateLayoutSize is called
 * with a field and a percentage, and sets the divider's width or height depending on which field
 * it got.
 */
package app.creation

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvato.alaWad3k.R
import com.google.android.material.textfield.TextInputLayout
import app.binding.InputListBinding
import app.fontcolor.CollageAdapter
import app.ui.fragment.BaseBindingFragment
import app.livedata.OnceLiveData
import app.work.BoundLambda
import app.ui.CallbackWrapper
import app.util.DensityUtils

class CreateBackgroundFragment : BaseBindingFragment() {

    /**
     * Assigned in setupViews. updateLayoutSize reads it, so it must not run before the views are
     * set up.
     */
    lateinit var bi: InputListBinding

    /**
     * Filled by BackgroundTask mode 0 once its image list has loaded.
     */
    val resultLiveData = OnceLiveData<List<*>>(0)

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_background
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    public override fun setupViews() {
        bi = requireBinding() as InputListBinding
        bi.viewModel = this

        bi.resultList.setFocusable(false)
        bi.resultList.setFocusableInTouchMode(false)

        // Orientation 0 is horizontal, and both lists scroll sideways without reversing.
        bi.resultList.setLayoutManager(LinearLayoutManager(requireContext(), 0, false))

        bi.historyList.setLayoutManager(LinearLayoutManager(requireActivity(), 0, false))
        bi.historyList.setAdapter(CollageAdapter(1, this))

        var texth: AppCompatEditText = bi.searchField
        var textt: TextInputLayout = bi.searchLayout

        // Both fields get the same watcher type, and updateLayoutSize tells them apart by
        // comparing the EditText reference.
        texth.addTextChangedListener(SizeTextWatcher(textt, texth, this))

        texth = bi.nameField
        textt = bi.nameLayout

        texth.addTextChangedListener(SizeTextWatcher(textt, texth, this))

        // The observer is registered in the same main-thread call, before onPostExecute can post
        // its result, so the list is not missed.
        BackgroundTask(this, 0).execute()
        resultLiveData.observe(this, CallbackWrapper(BoundLambda(this, 5), 4))
    }

    companion object {

        // Scales the preview container to the given percentage of its base size
        @JvmStatic
        fun updateLayoutSize(createBackgroundFragment: CreateBackgroundFragment, editText: AppCompatEditText, i: Int)
        {
            // Both bases are 60 dp, converted to pixels for the current screen density.
            val h = DensityUtils.dpToPx(
                createBackgroundFragment.context, 60.0f
            )
            val h3 = DensityUtils.dpToPx(
                createBackgroundFragment.context, 60.0f
            )
            // For example, i = 50 at density 2 (120 px) gives 60 px. Any other field leaves the
            // size unchanged but still triggers requestLayout.
            if (editText == createBackgroundFragment.bi.nameField)
            {
                createBackgroundFragment.bi.divider.layoutParams.width =
                    (h3.toDouble() * (i / 100.0f)).toInt()
            }
            else if (editText == createBackgroundFragment.bi.searchField)
            {
                createBackgroundFragment.bi.divider.layoutParams.height = (h.toDouble() * (i / 100.0f)).toInt()
            }
            createBackgroundFragment.bi.divider.requestLayout()
        }
    }
}
