/*
 * Binds a settings row whose whole root layout is clickable. A click goes through a generated
 * callback back into this binding, which toggles the row's check and reports the item id to the
 * adapter callback. mapBindings fills five slots: the root at index 0 and four views found through
 * sViewsWithIds. The constructor's invalidateAll schedules the first executeBindings, and that
 * call attaches the listener.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R

class SettingItemBinding private constructor(root: View, bindings: Array<out Any?>) : SwitchItemBinding(null, root, (bindings[3] as ImageView), (bindings[4] as SwitchCompat), (bindings[0] as ConstraintLayout), (bindings[1] as ImageView), (bindings[2] as TextView)), OnClickListener.Listener {

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds))

    private var mDirtyFlags = -1L

    val mClickListener = OnClickListener(this, 1)

    init {
        rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    /**
     * Clicks without a view model are ignored. toggleCheck runs first, so the row's state has
     * already changed when onSettingItemClicked receives the item id.
     */
    override fun _internalCallbackOnClick(view_arg: Int, callbackArg_0: View) {
        val vm_clone = viewModel
        if (vm_clone != null) {
            vm_clone.toggleCheck(true)
            val adapterCb_clone = vm_clone.onAdapterItemSelected
            adapterCb_clone.onSettingItemClicked(vm_clone.item.id)
        }
    }

    override fun executeBindings() {
        val dirtyFlags_local: Long
        synchronized(this) {
            dirtyFlags_local = mDirtyFlags
            mDirtyFlags = 0
        }
        // Bit 2 comes from invalidateAll or from the starting value of -1, so the listener is
        // attached on the first pass and after each full invalidate.
        if ((dirtyFlags_local and 2L) != 0L) {
            rootLayout.setOnClickListener(mClickListener)
        }
    }
    /**
     * Maps layout ids to binding indexes, and the private constructor casts each index to its view
     * type.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.setting_res, 1)
            put(R.id.title, 2)
            put(R.id.arrow, 3)
            put(R.id.checkbox_icon, 4)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
