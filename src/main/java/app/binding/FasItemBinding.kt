/*
 * Binds a list item that shows a single title. The title's click listener routes back to
 * _internalCallbackOnClick, where the view model's kind is changed and its listener is told. Dirty
 * flags track whether a rebind is pending: invalidateAll sets bit 2, and the next executeBindings
 * attaches the listener.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.generated.callback.OnClickListener
import app.spy.ChoiceItem
import app.spy.SpyCategory
import com.zenvato.alaWad3k.R

class FasItemBinding(root: View) : TextBaseBinding(null, root, ViewDataBinding.mapBindings(null, root, 1, null, null)[0] as TextView), OnClickListener.Listener {

    /**
     * Starts at -1, with every bit set, so a binding counts as pending before the constructor's
     * invalidateAll runs.
     */
    private var mDirtyFlags = -1L

    val clickListener = OnClickListener(this, 1)

    init {
        titleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    /**
     * Nothing happens unless a view model exists and isCompact is true. A ChoiceItem flips
     * isChosen and is passed back through updateKind before the listener hears of it. A
     * SpyCategory is only set enabled, so repeated clicks leave it enabled. Other kinds are
     * ignored.
     */
    override fun _internalCallbackOnClick(view_arg: Int, callbackArg_0: View) {
        val vm_clone = viewModel
        if (vm_clone != null && vm_clone.isCompact) {
            val value = vm_clone.kind
            val ch = vm_clone.listener
            if (value is ChoiceItem) {
                value.isChosen = !value.isChosen
                vm_clone.updateKind(value)
                ch?.onItemChanged(value)
            } else if (value is SpyCategory) {
                value.isEnabled = true
                ch?.onItemChanged(value)
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags_local: Long
        // The flags are read and cleared under the same lock that invalidateAll uses, so a
        // concurrent invalidate is either handled now or left for the next pass.
        synchronized(this) {
            dirtyFlags_local = mDirtyFlags
            mDirtyFlags = 0
        }
        if ((dirtyFlags_local and 2L) != 0L) {
            titleView.setOnClickListener(clickListener)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
