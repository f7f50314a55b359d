/*
 * Shows a draggable card fed by a live database listener on the current user's referral/referred
 * node. setupViews binds the layout, registers that listener and wires drag-to-dismiss with the
 * real screen height; onDestroyView removes the same listener instance before dropping bi, so the
 * two must stay paired. Back presses slide the card off the bottom through animateOut.
 */
package referral

import app.account.UserAccount
import app.account.UserDataListener
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.WindowManager
import app.animation.AnimationEndAction
import app.ui.fragment.BaseBindingFragment
import app.binding.InviteBinding
import app.binding.InviteDragBinding
import com.zenvato.alaWad3k.R
import app.util3.CommonUtils
import app.animation.DragDismissHelper
import search.SearchLauncher
import app.util2.LayoutDispatcher
import app.callbacks.TagListener
import app.callbacks.ReferredListener
import views.ViewUtils

class ReferralListFragment : BaseBindingFragment() {
    /**
     * Non-null only between setupViews and onDestroyView; the bi!! calls throw outside that span.
     */
    var bi: InviteBinding? = null
    /** The list's database listener: added with the views, removed with them, so a closed list takes no updates. */
    private val referred = UserDataListener(ReferredListener(this, 0), 3)

    override fun getLayoutId(): Int = R.layout.fragment_referral_list
    override fun getPriority(): Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal must use the same listener object and path as the addValueEventListener call in
        // setupViews, or the listener keeps receiving changes.
        UserAccount.getUserRef().child("referral").child("referred").removeEventListener(referred)
        bi = null
    }
    override fun onBackPressed(): Boolean {
        animateOut()
        return true
    }
    override fun setupViews() {
        bi = getBinding<InviteBinding>()
        // The cast assumes the inflated binding is an InviteDragBinding.
        val binding = bi as InviteDragBinding
        // bind this fragment and schedule a rebind
        binding.viewModel = this
        binding.invalidateAll()
        com.facebook.appevents.g_2.p(context)
        // Unlike a single-value read, this listener fires now and again on every later change
        // until it is removed.
        UserAccount.getUserRef().child("referral").child("referred").addValueEventListener(referred)
        bi!!.divider.alpha = 0f
        bi!!.creationFragmentDragCard.alpha = 0f
        CommonUtils.setViewAlpha(bi!!.divider, 1f)
        bi!!.creationFragmentDragCard.viewTreeObserver.addOnGlobalLayoutListener(LayoutDispatcher(this, 18))
        val dragDismissHelper = DragDismissHelper()
        // real screen size, empty when there is no context
        val context = this.context
        // With no context or display the point stays 0,0, giving a dismiss threshold and slide
        // target of 0.
        val point: Point
        if (context == null) {
            point = Point()
        } else {
            point = Point()
            val display: Display?
            if (Build.VERSION.SDK_INT >= 30) {
                display = context.display
            } else {
                val systemService = context.getSystemService("window")
                display = (systemService as WindowManager).defaultDisplay
            }
            display?.getRealSize(point)
        }
        dragDismissHelper.dismissThreshold = point.y
        dragDismissHelper.dismissEnabled = true
        dragDismissHelper.attach(bi!!.creationFragmentDragCard, TagListener(this, 3))
        val iconView = bi!!.exit
        ViewUtils.addRippleEffect(iconView)
    }

    /**
     * Hides the keyboard, fades the divider and moves the card to y equal to the screen height
     * over 300 ms; needs an attached fragment with a live view.
     */
    fun animateOut() {
        SearchLauncher.hideKeyboard(requireContext())
        CommonUtils.setViewAlpha(bi!!.divider, 0f)
        val animator = bi!!.creationFragmentDragCard.animate()
        val context = this.context
        val point: Point
        if (context == null) {
            point = Point()
        } else {
            point = Point()
            val display: Display?
            if (Build.VERSION.SDK_INT >= 30) {
                display = context.display
            } else {
                val systemService = context.getSystemService("window")
                display = (systemService as WindowManager).defaultDisplay
            }
            display?.getRealSize(point)
        }
        animator.y(point.y.toFloat())
            .setDuration(300).withEndAction(AnimationEndAction(this, 17)).start()
    }

    companion object{
        val TAG = ReferralListFragment::class.java.simpleName
    }
}
