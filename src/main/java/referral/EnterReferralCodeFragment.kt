/*
 * Shows a draggable card with a referral code field, prefilled when the arguments name a user by
 * reading that user's stored referral code once from the database. setupViews binds the layout,
 * fades the divider in, sets up drag-to-dismiss with the real screen height as threshold and
 * starts the lookup, whose ReferralTextCallback writes into the field through bi; back presses go
 * through animateOut, which slides the card off the bottom.
 */
package referral

import app.account.UserAccount
import app.account.UserDataListener
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.WindowManager
import app.animation.AnimationEndAction
import app.ui.fragment.BaseBindingFragment
import app.binding.InputFormBaseBinding
import app.binding.ReferralFragmentBinding
import com.zenvato.alaWad3k.R
import app.util3.CommonUtils
import app.animation.DragDismissHelper
import search.SearchLauncher
import app.util2.LayoutDispatcher
import app.callbacks.TagListener
import views.ViewUtils

class EnterReferralCodeFragment : BaseBindingFragment() {

    /**
     * Set in setupViews and cleared in onDestroyView; every bi!! here and in the callbacks that
     * hold this fragment throws outside that window.
     */
    var bi: InputFormBaseBinding? = null
    var referralCode: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // get arg for preloaded edit text
        super.onCreate(savedInstanceState)
        // requireArguments throws without a Bundle, so create the fragment through
        // getReferralCodeFragment; a missing key yields the empty string.
        val args = requireArguments()
        val preloadedText = args.getString("referalCodeArg", "")
        referralCode = preloadedText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bi = null
    }

    override fun getLayoutId(): Int = R.layout.fragment_enter_referral_code
    override fun setupViews() {
        bi = getBinding<InputFormBaseBinding>()
        val binding = bi as ReferralFragmentBinding
        // bind this fragment and schedule a rebind
        binding.formViewModel = this
        binding.invalidateAll()
        bi!!.divider.alpha = 0f
        bi!!.creationFragmentDragCard.alpha = 0f
        CommonUtils.setViewAlpha(bi!!.divider, 1f)
        bi!!.creationFragmentDragCard.viewTreeObserver.addOnGlobalLayoutListener(LayoutDispatcher(this, 17))
        val dragDismissHelper = DragDismissHelper()
        // real screen size, empty when there is no context
        val context = this.context
        // API 30 and above take the display from the Context, older versions from the window
        // service; a null display leaves the point at 0,0.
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
        // Example: a display reporting 2400 real pixels of height gives a threshold of 2400.
        dragDismissHelper.dismissThreshold = point.y
        dragDismissHelper.dismissEnabled = true
        dragDismissHelper.attach(bi!!.creationFragmentDragCard, TagListener(this, 2))
        if (referralCode.length > 0) {
            // the argument holds the inviter's user id; load their referral code into the input
            val userId = referralCode
            val callback = ReferralTextCallback(this)

            val tagLogger = UserAccount.getUserRef(userId)
            tagLogger.child("referral").child("referral_code")
                .addListenerForSingleValueEvent(UserDataListener(callback, 1))

        }

        val iconView = bi!!.exit
        ViewUtils.addRippleEffect(iconView)
    }

    /**
     * Needs a live view, since bi!! and requireContext throw otherwise. Moves the card to y equal
     * to the screen height, e.g. 2400, over 300 ms, then runs the end action.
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
            .setDuration(300).withEndAction(AnimationEndAction(this, 16)).start()
    }

    override fun getPriority(): Int = 0

    /**
     * Returns true so the default back handling is skipped.
     */
    override fun onBackPressed(): Boolean {
        animateOut()
        return true
    }
    companion object{
        val TAG = EnterReferralCodeFragment::class.java.simpleName

        /** The tag the fragment is added under. */
        val fragmentTag: String = TAG

        /** The screen with the code field filled in with [code]. */
        @JvmStatic
        fun getReferralCodeFragment(code: String): EnterReferralCodeFragment {
            // This key must match the one onCreate reads.
            val fragment = EnterReferralCodeFragment()
            val args = Bundle()
            args.putString("referalCodeArg", code)
            fragment.arguments = args
            return fragment
        }
    }
}
