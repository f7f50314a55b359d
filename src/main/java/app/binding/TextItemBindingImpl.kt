/*
 * Binds a list item made of a BaseImageView and a TextView, and executeBindings attaches one click
 * listener to baseImage. Each click runs _internalCallbackOnClick against the bound view model. It
 * copies the Type at the item's adapter position and its bitmap URI into the EditActivity held by
 * activityRef. When filterName is set, it builds a MessageRequest whose action runs applyFilter,
 * and it then dismisses the fragment tagged Filter_dialog.
 */
package app.binding

import androidx.databinding.ViewDataBinding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.enums.Type
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView
import app.colors.FilterListFragment

/**
 * Slot 0 is the root LinearLayout; slots 1 and 2 go to the superclass as the image and text views.
 */
class TextItemBindingImpl private constructor(view: View, bindings: Array<out Any?>) :
    BaseImageBinding(null, view, (bindings[1] as BaseImageView?), (bindings[2] as TextView?)), OnClickListener.Listener {

    var mDirtyFlags: Long = -1

    /**
     * Three slots: 0 and 1 are tagged in the layout, and 2 is found through sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // Does nothing while no view model is bound.
        val mViewModel = mViewModel ?: return

        val handler = mViewModel
        val activityRef = handler.activityRef
        (activityRef.get()!! as EditActivity).selectedType = handler.FilterDataSet[handler.getAdapterPosition()] as Type?
        (activityRef.get()!! as EditActivity).bitmapUri = handler.bitmapURi

        // Without a filterName no MessageRequest is built, but the dialog below is still
        // dismissed.
        if (handler.filterName != null)
            com.facebook.appevents.g_2.a(
                    activityRef.get() as Activity?,
                    MessageRequest(R.string.title_filter, R.string.filter_sure, { handler.applyFilter() }, true)
            )
        // dismiss runs only if a FilterListFragment tagged Filter_dialog is attached; otherwise
        // the ?. call skips it.
        val dialog = (activityRef.get()!! as EditActivity).supportFragmentManager.findFragmentByTag("Filter_dialog") as FilterListFragment?
        dialog?.dismiss()
    }

    override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        if (mDirtyFlags and 0x2L != 0L) {
            baseImage.setOnClickListener(mCallback)
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.text_view, 2)
        }
    }
    /**
     * Declared after the companion object but assigned in init before invalidateAll runs.
     */
    val mCallback: OnClickListener

    init {
        baseImage.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback = OnClickListener(this, 0x1)
        invalidateAll()
    }

    /**
     * No binding variable is handled, so every call reports false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
