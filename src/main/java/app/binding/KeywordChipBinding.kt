/*
 * Data-binding class for a keyword chip with two click targets. The left icon (callback id 2)
 * removes the chip from its adapter and then opens the chip's tag. The container (callback id 1)
 * only opens the tag. Both open the tag the same way, through CacheHelper(6) with a TagAction on
 * the presenter's fragment. dirtyFlags follows the same scheme as the other bindings:
 * invalidateAll sets 2, and executeBindings attaches both listeners once.
 */
package app.binding

import androidx.databinding.ViewDataBinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache.CacheHelper
import androidx.databinding.generated.callback.OnClickListener
import app.tags.TagAction
import com.zenvato.alaWad3k.R

/**
 * The superclass receives bindings[4] and [2] as ImageViews, [3] as the TextView and [1] as the
 * container, matching VIEWS_WITH_IDS for the id'd slots.
 */
class KeywordChipBindingImpl private constructor(view: View, bindings: Array<Any?>) :
        ToolbarItemBinding(null, view, bindings[4] as ImageView?, bindings[2] as ImageView?,
                bindings[3] as TextView?, bindings[1] as ConstraintLayout?), OnClickListener.Listener {

    var dirtyFlags = -1L
    val removeClickCallback: OnClickListener
    val chipClickCallback: OnClickListener

    /**
     * Maps the tree into 5 slots; slot 0 is the root ConstraintLayout.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEWS_WITH_IDS))

    init {
        mIconLeft.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mContainer.tag = null
        view.setTag(R.id.dataBinding, this)
        // These ids arrive as sourceId in _internalCallbackOnClick: 2 for remove and 1 for the
        // chip itself.
        removeClickCallback = OnClickListener(this, 2)
        chipClickCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // A sourceId other than 1 or 2 does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Remove the chip, then open its tag
                val model = mViewModel
                if (model != null) {
                    val position = model.getAdapterPosition()
                    val tag = model.refModel
                    val adapter = model.listener.adapter
                    // Removal is skipped while the adapter is updating or the position is
                    // negative, but the steps after it still run.
                    if (!adapter.isUpdating && position >= 0) {
                        // The list is changed before notifying, so the adapter sees consistent
                        // data. For example, removing position 2 shifts the items from 3 onward up
                        // by one.
                        adapter.items.removeAt(position)
                        adapter.notifyItemRangeRemoved(position, 1)
                    }
                    // Called whether or not a chip was actually removed.
                    adapter.listener?.onSearchRequested()
                    // A null presenter skips opening the tag. A presenter of another type fails
                    // the cast.
                    val fragmentHolder = adapter.presenter as template.details.TeamSetupFragment?
                    if (fragmentHolder != null) {
                        val fragment = fragmentHolder.fragment
                        CacheHelper(6).initialize(TagAction(1, tag, fragment), fragment.requireActivity(), false)
                    }
                }
            }
        } else {
            val model = mViewModel
            if (model != null) {
                // The position is read but unused here.
                model.getAdapterPosition()
                val tag = model.refModel
                val fragmentHolder = model.listener.adapter.presenter as template.details.TeamSetupFragment?
                if (fragmentHolder != null) {
                    val fragment = fragmentHolder.fragment
                    CacheHelper(6).initialize(TagAction(1, tag, fragment), fragment.requireActivity(), false)
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        if ((dirtyFlags and 2L) != 0L) {
            // Both listeners are attached in the same pass, so neither is set before the first
            // executeBindings.
            mIconLeft.setOnClickListener(removeClickCallback)
            mContainer.setOnClickListener(chipClickCallback)
        }
    }

    companion object {
        // Binding indices of the views that carry ids
        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray()

        init {
            VIEWS_WITH_IDS.put(R.id.keyword_tv, 3)
            VIEWS_WITH_IDS.put(R.id.actor_chip_image, 4)
        }
    }

    /**
     * No variables are bindable, so every id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
