/*
 * Binds a template-creation layout to a ComicBgFragment held as the view model and wires its two
 * buttons in different ways. One button gets a generated OnClickListener with id 1. Its callback
 * checks the fragment's two inputs and, when both are filled, starts a CacheHelper task with a
 * ShareTask for the fragment. The other button gets a cached q1_2 listener, which executeBindings
 * creates once and points at the current fragment on every pass. Dirty flags are read and cleared
 * under the instance lock, and the 2 that invalidateAll sets matches both masks tested in
 * executeBindings.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.q1_2
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import androidx.databinding.generated.callback.OnClickListener
import app.cache.CacheHelper
import app.listeners.ShareTask
import app.creation.ComicBgFragment

/**
 * Slots 3 to 14 come from sViewsWithIds and slots 0 to 2 from binding tags. Slot 0 is the
 * NestedScrollView root, whose tag init clears.
 */
class FreeTemplateBinding private constructor(view: View, bindings: Array<out Any?>) : RecyclerPairBinding(
    null, view, bindings[12] as View, bindings[8] as View, bindings[9] as View,
    bindings[7] as AppCompatEditText, bindings[2] as Button, bindings[1] as Button,
    bindings[14] as RecyclerView, bindings[11] as RecyclerView, bindings[5] as AppCompatEditText
), OnClickListener.Listener {

    public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds))

    companion object {
        public val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.make_free_template_label, 3)
            sViewsWithIds.put(R.id.width_layout, 4)
            sViewsWithIds.put(R.id.width_free_Template, 5)
            sViewsWithIds.put(R.id.height_layout, 6)
            sViewsWithIds.put(R.id.height_free_Template, 7)
            sViewsWithIds.put(R.id.free_bg_example, 8)
            sViewsWithIds.put(R.id.free_template_sep, 9)
            sViewsWithIds.put(R.id.cheoose_divided_bg_label, 10)
            sViewsWithIds.put(R.id.whiteMeme, 11)
            sViewsWithIds.put(R.id.divided_template_sep, 12)
            sViewsWithIds.put(R.id.colored_bg_label, 13)
            sViewsWithIds.put(R.id.regualrBG, 14)
        }
    }

    /**
     * Created lazily in executeBindings and reused afterwards; only its b field changes between
     * passes.
     */
    var fragmentClickListener: q1_2? = null
    var dirtyFlags: Long = -1L
    /**
     * This is the only generated listener, so _internalCallbackOnClick does not check sourceId.
     */
    val createClickListener: OnClickListener

    init {
        this.buttonOne.setTag(null)
        this.buttonTwo.setTag(null)
        (bindings[0] as NestedScrollView).setTag(null)
        view.setTag(R.id.dataBinding, this)
        this.createClickListener = OnClickListener(this, 1)
        this.invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            this@FreeTemplateBinding.dirtyFlags = 2L
        }
        this.requestRebind()
    }

    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // An empty searchInput shows height_empth; otherwise an empty filterInput shows
        // widht_empty. Only when both hold some text is the task started, and whitespace-only text
        // counts as filled.
        val viewModel: ComicBgFragment? = this.mViewModel
        if (viewModel != null) {

            // binding11 is taken with !!, so the fragment must hold that binding when the button
            // is clicked.
            if (viewModel.binding11!!.searchInput.text.toString() == "")
                viewModel.showToast(R.string.height_empth)
            else if (viewModel.binding11!!.filterInput.text.toString() == "")
                viewModel.showToast(R.string.widht_empty)

            else {
                // A new CacheHelper(6) is built on every accepted click, with the fragment wrapped
                // in ShareTask(viewModel, 3) and false as the last argument.
                CacheHelper(6).initialize(
                    ShareTask(viewModel, 3),
                    viewModel.requireActivity(),
                    false
                )
            }

        }
    }

    public override fun executeBindings() {
        var mDirtyFlags: Long = 0
        synchronized(this) {
            mDirtyFlags = this@FreeTemplateBinding.dirtyFlags
            this@FreeTemplateBinding.dirtyFlags = 0L
        }
        val viewModel: ComicBgFragment? = this@FreeTemplateBinding.mViewModel
        // Mask 3 covers bits 1 and 2. Because invalidateAll sets 2, both this check and the bit 2
        // check below pass after every full invalidation.
        val fragmentFlags: Long = mDirtyFlags and 3L
        var viewModelListener: q1_2? = null
        // When the fragment is null, viewModelListener stays null, so buttonOne's listener is
        // cleared rather than left pointing at an old fragment.
        if (fragmentFlags != 0L && viewModel != null) {
            var listener: q1_2? = this@FreeTemplateBinding.fragmentClickListener
            if (listener == null) {
                listener = q1_2(6)
                this@FreeTemplateBinding.fragmentClickListener = listener
            }
            // Repointing b on each pass lets one listener object follow whichever fragment
            // mViewModel holds at that moment.
            listener.b = viewModel
            viewModelListener = listener
        }
        if (fragmentFlags != 0L) {
            this@FreeTemplateBinding.buttonOne.setOnClickListener(viewModelListener)
        }
        if ((mDirtyFlags and 2L) != 0L) {
            // buttonTwo keeps the same createClickListener across passes, and that listener reads
            // mViewModel only when clicked.
            this@FreeTemplateBinding.buttonTwo.setOnClickListener(this@FreeTemplateBinding.createClickListener)
        }
    }

    /**
     * Reports no variable or field as handled for any id, so field changes never trigger a rebind
     * here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
