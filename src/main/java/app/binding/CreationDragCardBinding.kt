/*
 * Binds a card layout to a SubscriptionDetailsFragment held as the view model, with two click
 * sources. The constructor maps views into a 6-slot array and creates listeners with ids 1 and 2.
 * executeBindings attaches them when dirty bit 2 is set, and _internalCallbackOnClick dispatches
 * on the id. The action source slides the card out. The cancel button writes false to the current
 * user's entry under device_break_requests in the "Production" database root, creating and caching
 * that root reference on first use.
 */
package app.binding

import com.google.firebase.database.FirebaseDatabase

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.zenvato.alaWad3k.R
import app.account.UserAccount
import androidx.databinding.generated.callback.OnClickListener
import app.firebase.FirebaseHolder
import app.callbacks.ResultCompleteListener
import app.payment.SubscriptionDetailsFragment

/**
 * Slots 3 to 5 come from sViewsWithIds and slots 0 to 2 from the views' binding tags. Slot 0 is
 * the root layout and slot 2 the cancel button, and init handles both itself.
 */
public class CreationDragCardBinding private constructor(view: View, bindings: Array<out Any?>) : ConstraintHeaderBinding(
    null, view, bindings[3] as ConstraintLayout, bindings[5] as TextView, bindings[1] as View
), OnClickListener.Listener {

    public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds))

    companion object {
        public val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.creation_fragment_drag_card, 3)
            sViewsWithIds.put(R.id.title, 4)
            sViewsWithIds.put(R.id.desc, 5)
        }
    }

    /**
     * Pending-work bit mask: -1 until init runs, 2 after invalidateAll, and 0 once executeBindings
     * has taken it.
     */
    var dirtyFlags: Long = -1L
    val cancelButton: Button
    val actionClickListener: OnClickListener
    val cancelClickListener: OnClickListener

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        // The cancel button is not passed to the superclass, so this class keeps its own field for
        // it.
        this.cancelButton = bindings[2] as Button
        this.cancelButton.setTag(null)
        this.divider.setTag(null)
        view.setTag(R.id.dataBinding, this)
        this.actionClickListener = OnClickListener(this, 1)
        this.cancelClickListener = OnClickListener(this, 2)
        // Sets bit 2 and requests a rebind, so both listeners are attached on the first
        // executeBindings.
        this.invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            this@CreationDragCardBinding.dirtyFlags = 2L
        }
        this.requestRebind()
    }

    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // sourceId 1 is the action view and 2 the cancel button, matching the ids given to
        // OnClickListener.
        if (sourceId == 1) {
            val kotlinObject: SubscriptionDetailsFragment? = this@CreationDragCardBinding.mViewModel
            if (kotlinObject != null) {
                kotlinObject.slideOutCard()
            }
        }
        else if (sourceId == 2) {
            val kotlinObject: SubscriptionDetailsFragment? = this@CreationDragCardBinding.mViewModel
            if (kotlinObject != null) {
                com.facebook.appevents.g_2.p(kotlinObject.getActivity())
                // Creates the "Production" reference once and stores it in FirebaseHolder, so
                // later writes reuse the same shared reference.
                if (FirebaseHolder.environmentReference == null) {
                    FirebaseHolder.environmentReference = FirebaseDatabase.getInstance().getReference("Production")
                }
                // Writes false under the current user's id, and completion is reported to a
                // ResultCompleteListener built from the fragment and 4.
                FirebaseHolder.environmentReference!!.child("device_break_requests")
                    .child(UserAccount.getCurrentUser().id)
                    .setValue(false)
                    .addOnCompleteListener(ResultCompleteListener(kotlinObject, 4))
            }
        }
    }

    public override fun executeBindings() {
        var mDirtyFlags: Long = 0
        synchronized(this) {
            mDirtyFlags = this@CreationDragCardBinding.dirtyFlags
            // Clearing the flags inside the lock means an invalidation during the update below
            // schedules a fresh pass.
            this@CreationDragCardBinding.dirtyFlags = 0L
        }
        if ((mDirtyFlags and 2L) != 0L) {
            this@CreationDragCardBinding.cancelButton.setOnClickListener(this@CreationDragCardBinding.cancelClickListener)
            // The action listener goes on divider, the plain View from slot 1, so a click on that
            // view triggers slideOutCard.
            this@CreationDragCardBinding.divider.setOnClickListener(this@CreationDragCardBinding.actionClickListener)
        }
    }

    /**
     * No variables or observable fields are handled; both methods return false for every input.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
