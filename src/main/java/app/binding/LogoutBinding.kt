/*
 * Binds a layout whose root view is the only clickable one. executeBindings attaches a single
 * OnClickListener, and its click is forwarded to the view model's listener with a fixed item
 * number. dirtyFlags is shared under the instance lock by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.binding

import android.view.View

import android.util.SparseIntArray
import androidx.databinding.ViewDataBinding
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R

class LogoutBinding private constructor(root: android.view.View, bindings: Array<Any>) :
    SingleViewBinding(null, root),
    OnClickListener.Listener {

    private val mClickListener: OnClickListener?
    private var dirtyFlags = -1L
    /**
     * Root of the layout, read from index 0 of the bindings array; it carries the click listener.
     */
    private val mboundView0: androidx.constraintlayout.widget.ConstraintLayout
    constructor(root: android.view.View) : this(
            root, ViewDataBinding.mapBindings(null, root, 2,
        sIncludes, sViewIds))
    init {
        this.mboundView0 = bindings[0] as androidx.constraintlayout.widget.ConstraintLayout
        this.mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mClickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is what executeBindings tests, so setting it here makes the next bind attach
            // the listener.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun _internalCallbackOnClick(id: Int, callbackArg_0: View) {
        // The id is ignored because only one listener exists; if the view model or its listener is
        // null, the click does nothing.
        this.viewModel?.listener?.onSettingItemClicked(9)
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            this.mboundView0.setOnClickListener(mClickListener)
        }
    }

    companion object {
        /**
         * Only R.id.logout is mapped, at index 1, which with the root at index 0 matches the array
         * size of 2 passed to mapBindings.
         */
        var sIncludes = null
        private val sViewIds = SparseIntArray()
        init {
            sViewIds.put(R.id.logout, 1)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
