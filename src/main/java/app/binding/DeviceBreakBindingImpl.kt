/*
 * Binds a layout holding a root, a button and a divider view, and attaches their click listeners
 * in executeBindings. A button click goes through mCallback to _internalCallbackOnClick, which
 * writes false under the signed-in user's id in the Production database node and hands the result
 * to a ResultCompleteListener. Dirty-flag bits, read and cleared under synchronized(this), decide
 * which listeners each rebind reattaches.
 */
package app.binding

import com.google.firebase.database.FirebaseDatabase

import androidx.databinding.ViewDataBinding

import app.account.UserAccount
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R
import app.firebase.FirebaseHolder

class DeviceBreakBindingImpl private constructor(view: View, bindings: Array<out Any?>) :
    ItemBaseBinding(
        null,
        view, bindings[3] as ConstraintLayout?,

        bindings.get(5) as TextView?,

        bindings.get(1) as View?), OnClickListener.Listener {
    var mListener: androidx.appcompat.widget.q1_2? = null
    /**
     * Starts as -1, so every bit is set; the init block's invalidateAll then narrows it to 0x2.
     */
    var mDirtyFlags: Long = -1
    val mBreakButton: Button
    val mCallback: OnClickListener

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return (if (mDirtyFlags != 0L) true else false) }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // Clicks do nothing while no view model is bound.
        val mViewModel = mViewModel ?: return
        com.facebook.appevents.g_2.p(mViewModel.getActivity())
        // The environment reference is created lazily on first use
        if (FirebaseHolder.environmentReference == null) {
            FirebaseHolder.environmentReference = FirebaseDatabase.getInstance().getReference("Production")
        }
        val reference = FirebaseHolder.environmentReference!!

        // Needs a signed-in user, because currentUser!! throws when it is null; the value lands at
        // Production/device_break_requests/<user id>.
        val task = reference
                .child("device_break_requests")
                .child(UserAccount.currentUser!!.id)
                .setValue(false)
        task.addOnCompleteListener(app.callbacks.ResultCompleteListener(mViewModel, 3))
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            // Clearing inside the lock means an invalidateAll that arrives while bindings run sets
            // bits for the next pass instead of being lost.
            this.mDirtyFlags = 0
        }
        val fragment = mViewModel
        // Example: after invalidateAll the flags are 2, and 3 and 2 gives 2, so the listener is
        // rebuilt when a view model exists and set to null otherwise.
        val fragmentChanged = 3L and dirtyFlags
        val listener: androidx.appcompat.widget.q1_2?
        if (fragmentChanged != 0L && fragment != null) {
            var current = mListener
            if (current == null) {
                // Created once and reused; each later pass only assigns the current view model to
                // it.
                current = androidx.appcompat.widget.q1_2(9)
                mListener = current
            }
            current.b = fragment
            listener = current
        } else {
            listener = null
        }
        if (dirtyFlags and 0x2L != 0L) {
            mBreakButton.setOnClickListener(mCallback)
        }
        if (fragmentChanged != 0L) {
            dividerView.setOnClickListener(listener)
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.creation_fragment_drag_card, 3)
            sViewsWithIds.put(R.id.title, 4)
            sViewsWithIds.put(R.id.desc, 5)
        }
    }

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        mBreakButton = bindings[2] as Button
        mBreakButton.setTag(null)
        dividerView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback = OnClickListener(this, 0x1)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
