/*
 * Binds a remove-ads panel with two buttons, each handled through a numbered callback, and a
 * divider view that gets a cached q1_2 listener. init builds callbacks with actions 1 and 2 and
 * calls invalidateAll. executeBindings then attaches the callbacks and sets the divider's
 * listener, or clears it when viewModel is null. Action 1 adds a FilterManager fragment through
 * the parent fragment manager. Action 2 first checks whether the account is already ad-free; if
 * not, it requests the ad-free product from Purchases and hands the reply to
 * PurchaseStartCallback.
 */
package app.binding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.q1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.account.UserAccount
import androidx.databinding.generated.callback.OnClickListener
import app.filters.FilterManager
import app.handlers.PurchaseStartCallback
import search.SearchLauncher
import navigation.FragmentTransactions
import app.payment.ToastNotifier
import kotlin.collections.listOf
import com.zenvato.alaWad3k.R
import com.revenuecat.purchases.Purchases

/**
 * The superclass takes eight views straight from their slots, so any slot whose view type differs
 * from its cast fails at construction.
 */
class RemoveAdsBinding private constructor (root: View, bindings: Array<Any?>)
    : DetailBaseBinding(null, root, bindings[4] as ConstraintLayout
, bindings[9] as TextView
, bindings[8] as TextView
, bindings[0] as ConstraintLayout
, bindings[1] as View
, bindings[3] as Button
, bindings[2] as Button
, bindings[6] as TextView
), OnClickListener.Listener {
    @JvmField
    var mVmClickListener: q1_2? = null
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val mCallback12: OnClickListener
    @JvmField
    val mCallback13: OnClickListener

    /**
     * Asks for 10 slots: 4 to 9 come from sViewsWithIds, and 0 to 3 hold the root, the divider
     * View and the two buttons.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds))

    init {
        // Views without a field of their own are still type-checked
        bindings[7] as TextView
        bindings[5] as ImageView
        rootLayout.tag = null
        divider.tag = null
        secondaryButton.tag = null
        primaryButton.tag = null
        root.setTag(R.id.dataBinding, this)
        mCallback12 = OnClickListener(this, 1)
        mCallback13 = OnClickListener(this, 2)
        // Runs after both callbacks exist, because the executeBindings it schedules attaches them.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Any action number other than 1 or 2 falls through without effect, and both branches do
     * nothing while viewModel is null.
     */
    override fun _internalCallbackOnClick(action: Int, callbackArg_0: View) {
        when(action)
        {
            // This action number comes from mCallback12, which is attached to primaryButton.
            1 ->
            {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // The container id is the same R.id.creation_fragment_drag_card that
                    // sViewsWithIds maps to slot 4 of this layout; commitAllowingStateLoss still
                    // commits after the manager has saved its state, but that change is then
                    // missing from the saved state.
                    val transaction = FragmentTransactions.begin(viewModel.parentFragmentManager)
                    transaction.add(R.id.creation_fragment_drag_card, FilterManager.newInstance(false), null)
                    transaction.commitAllowingStateLoss()
                }
            }
            // This action number comes from mCallback13, which is attached to secondaryButton.
            2->
            {
                val viewModel = this.viewModel
                if (viewModel != null) {

                    // An ad-free account gets a long toast and returns before any of the calls
                    // below, so no product request is made.
                    if(UserAccount.isAdFree()){
                        Toast.makeText(viewModel.getContext(),"أنت أشتريت إلغاء الأعلانات من قبل",Toast.LENGTH_LONG).show()
                        return
                    }

                    com.facebook.appevents.g_2.p(viewModel.getActivity())
                    val context = viewModel.getContext()
                    SearchLauncher.launch(Bundle(), context, 13)
                    // The product id comes from a string resource and is requested as a one-item
                    // list; requireActivity throws if the fragment is no longer attached, so this
                    // branch needs a live activity.
                    val productId = viewModel.getString(R.string.ad_free_product)
                    val activity = viewModel.requireActivity()
                    val notifier = ToastNotifier(viewModel)
                    // getProducts answers through its callback; PurchaseStartCallback holds the
                    // activity and the ToastNotifier that wraps viewModel.
                    Purchases.sharedInstance.getProducts(listOf(productId), PurchaseStartCallback(notifier, activity))

                }
            }
        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // viewModel is read once, so both the q1_2 update and the divider assignment below see the
        // same value.
        val viewModel = this.viewModel
        var javaLangObjectViewModel: q1_2? = null
        if ((dirtyFlags and 0x3L) != 0L && viewModel != null) {
            // Reuse the cached click listener and point it at the current fragment
            javaLangObjectViewModel = this.mVmClickListener
            if (javaLangObjectViewModel == null) {
                javaLangObjectViewModel = q1_2(28)
                this.mVmClickListener = javaLangObjectViewModel
            }
            javaLangObjectViewModel.b = viewModel
        }
        // With a null viewModel the local stays null, so this assignment removes the divider's
        // click listener.
        if ((dirtyFlags and 0x3L) != 0L) {
            this.divider.setOnClickListener(javaLangObjectViewModel)
        }
        // Both buttons are wired only on bit 0x2, which invalidateAll sets.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.secondaryButton.setOnClickListener(this.mCallback13)
            this.primaryButton.setOnClickListener(this.mCallback12)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        init{
            sViewsWithIds = SparseIntArray()

            // Slot 4's ConstraintLayout is also the first view handed to the superclass.
            sViewsWithIds.put(R.id.creation_fragment_drag_card, 4)
            sViewsWithIds.put(R.id.remove_ads_image, 5)
            sViewsWithIds.put(R.id.title, 6)
            sViewsWithIds.put(R.id.description, 7)
            sViewsWithIds.put(R.id.know_how, 8)
            sViewsWithIds.put(R.id.info, 9)
        }
    }

    /**
     * Returns false for every id, so this binding takes no layout variables.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
