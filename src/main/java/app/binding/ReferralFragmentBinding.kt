/*
 * Binds the referral code form, whose back icon, apply button and divider all act on the form's
 * view model. Back animates the form out. Apply checks the typed code locally and, if the code
 * passes, reads the referrals node for that code once, handing the snapshot to a
 * ReferralCodeCallback. In executeBindings, bit 2 attaches the two click listeners, and bit 1 or 2
 * sets the divider's handler for the current view model.
 */
package app.binding

import com.google.firebase.database.FirebaseDatabase

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.account.UserAccount
import androidx.databinding.generated.callback.OnClickListener
import app.data2.SnapshotDispatchListener
import app.firebase.FirebaseHolder
import referral.ReferralCodeCallback
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.other.CustomTextInputLayout
import java.util.Locale

/**
 * mapBindings fills eight slots: indexes 4 to 7 come from sViewsWithIds, and each index is cast to
 * the view type the base class expects.
 */
class ReferralFragmentBinding private constructor(root: View, bindings: Array<out Any?>) : InputFormBaseBinding(null, root, (bindings[4] as ConstraintLayout), (bindings[2] as ImageView), (bindings[3] as Button), (bindings[7] as AppCompatEditText), (bindings[6] as CustomTextInputLayout), (bindings[0] as ConstraintLayout), (bindings[1] as View)), OnClickListener.Listener {

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds))

    private var mDirtyFlags = -1L

    /**
     * Created on the first qualifying bind and reused afterwards; each later bind only stores the
     * current view model in it.
     */
    private var clickHandler: androidx.appcompat.widget.q1_2? = null

    val backClickListener = OnClickListener(this, 1)

    val applyClickListener = OnClickListener(this, 2)

    init {
        iconView.setTag(null)
        actionButton.setTag(null)
        contentLayout.setTag(null)
        divider.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    override fun _internalCallbackOnClick(view_arg: Int, callbackArg_0: View) {
        // view_arg is the id given to each OnClickListener: 1 for back and 2 for apply.
        if (view_arg == 1) {
            formViewModel?.animateOut()
        } else if (view_arg == 2) {
            // apply referral code
            val viewModel = formViewModel
            if (viewModel != null) {
                val binding = viewModel.bi!!
                // Null text counts as empty. Locale.ROOT keeps the lowercased code, which is also
                // the database key, independent of the device locale, for example the Turkish
                // dotted i.
                val code = (binding.inputField.getText() ?: "").toString().lowercase(Locale.ROOT)
                // Codes under 4 characters get one error, and a code equal to the user's own code
                // ignoring case gets another; "ab1" fails the length check, and "ABCD" matches an
                // own code of "abcd".
                if (code.length < 4) {
                    binding.inputLayout.setError("الرجاء ادخال رمز الدعوة")
                } else if (code == UserAccount.getCurrentUser().referralCode.lowercase(Locale.ROOT)) {
                    binding.inputLayout.setError("اه يالئيم لا مش هينفع تفعل الكود بتاعك...")
                } else {
                    com.facebook.appevents.g_2.p(viewModel.getContext())
                    // The callback receives the view model and the same lowercased code that is
                    // queried below.
                    val callback = ReferralCodeCallback(viewModel, code)
                    // lazily create the shared database reference
                    if (FirebaseHolder.db == null) {
                        FirebaseHolder.db = FirebaseDatabase.getInstance().getReference("Production")
                    }
                    FirebaseHolder.db!!
                        .child("referrals")
                        .child(code)
                        .addListenerForSingleValueEvent(SnapshotDispatchListener(callback, 0))
                }
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags_local: Long
        synchronized(this) {
            dirtyFlags_local = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel_clone = formViewModel
        // With no view model, the handler is null, and setting null clears any earlier listener on
        // the divider.
        val current_ch: androidx.appcompat.widget.q1_2? = if ((dirtyFlags_local and 3L) != 0L && viewModel_clone != null) {
            if (clickHandler == null) {
                clickHandler = androidx.appcompat.widget.q1_2(10)
            }
            val tmp = clickHandler!!
            tmp.b = viewModel_clone
            tmp
        } else {
            null
        }
        if ((dirtyFlags_local and 2L) != 0L) {
            iconView.setOnClickListener(backClickListener)
            actionButton.setOnClickListener(applyClickListener)
        }
        if ((dirtyFlags_local and 3L) != 0L) {
            divider.setOnClickListener(current_ch)
        }
    }
    /**
     * Maps view ids to binding indexes; indexes 6 and 7 feed the input layout and field that apply
     * reads.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.creation_fragment_drag_card, 4)
            put(R.id.title, 5)
            put(R.id.referral_code_layout, 6)
            put(R.id.referral_code_field, 7)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
