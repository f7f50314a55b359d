package referral

import app.account.UserAccount
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.WindowManager
import app.animation.AnimationEndAction
import app.ui.fragment.BaseBindingFragment
import app.binding.BaseDetailBinding
import app.binding.InviteFragmentBinding
import com.zenvato.alaWad3k.R
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.android.gms.tasks.OnCompleteListener
import app.util3.CommonUtils
import app.animation.DragDismissHelper
import app.util2.LayoutDispatcher
import app.callbacks.ResultCompleteListener
import app.callbacks.TagListener
import app.callbacks.ReferredListener
import logging.Logger
import views.ViewUtils

/**
 * Drag-to-dismiss sheet that shows the user's referral code. If no code is stored yet, it requests
 * a short invite link.
 */
class SendReferralFragment : BaseBindingFragment() {
    var bi: BaseDetailBinding? = null

    override fun getLayoutId(): Int = R.layout.fragment_send_referral
    override fun getPriority(): Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
        bi = null
    }
    override fun onBackPressed(): Boolean {
        animateOut()
        return true
    }
    override fun setupViews() {
        bi = getBinding<BaseDetailBinding>()
        val binding = bi as InviteFragmentBinding
        // bind this fragment and schedule a rebind
        binding.viewModel = this
        binding.invalidateAll()

        // An empty stored code starts a short-link request built from the user id, and the result
        // goes to ResultCompleteListener. appUser!! throws when no user is loaded.
        if (UserAccount.getCurrentUser().referralCode.length == 0) {
            // build a short dynamic link for the invite
            com.facebook.appevents.g_2.p(context)
            Logger.log("Referral code is empty")
            val dynamicLink =
                "https://www.memeapp.example/referral/${UserAccount.getCurrentUser().id}"
            val uri = Uri.parse(dynamicLink)
            // apn, ibi and isi are the link's Android package, iOS bundle id and App Store id;
            // st, sd and si the social preview title, description and image; the utm values go
            // to the link's analytics parameters.
            val shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(uri)
                .setDomainUriPrefix("https://links.memeapp.example")
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.example.memeapp").build())
                .setIosParameters(
                    DynamicLink.IosParameters.Builder("com.example.memeapp.ios")
                        .setAppStoreId("APP_STORE_ID").build()
                )
                .setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle("20 الف تمبلت وصانع ميمز")
                        .setDescription("أعمل كوميكس علي أندرويد وأيفون")
                        .setImageUrl(Uri.parse("https://i.imgur.com/usv5gcI.jpg")).build()
                )
                .setGoogleAnalyticsParameters(
                    DynamicLink.GoogleAnalyticsParameters.Builder()
                        .setSource("Android").setMedium("referral").setCampaign("referral").build()
                )
                // suffix 2: the short form of the link
                .buildShortDynamicLink(2)
            // Because the listener is tied to the activity, it is removed when the activity stops,
            // and a result arriving after that is not delivered.
            shortLinkTask.addOnCompleteListener(requireActivity(), ResultCompleteListener<ShortDynamicLink>(this, 2) as OnCompleteListener<ShortDynamicLink>)
        } else {
            Logger.log("Referral code is not empty")
            showReferralCode(UserAccount.getCurrentUser().referralCode)
        }
        bi!!.divider.alpha = 0f
        bi!!.creationFragmentDragCard.alpha = 0f
        CommonUtils.setViewAlpha(bi!!.divider, 1f)
        bi!!.creationFragmentDragCard.viewTreeObserver.addOnGlobalLayoutListener(LayoutDispatcher(this, 19))
        val dragDismissHelper = DragDismissHelper()
        // real screen size, empty when there is no context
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
        dragDismissHelper.dismissThreshold = point.y
        dragDismissHelper.dismissEnabled = true
        dragDismissHelper.attach(bi!!.creationFragmentDragCard, TagListener(this, 4))
        ViewUtils.addRippleEffect(bi!!.inviteButton)
        ViewUtils.addRippleEffect(bi!!.copyInvite)
        ViewUtils.addRippleEffect(bi!!.exit)

    }

    fun showReferralCode(code: String?) {
        // Calls arriving after onDestroyView return here without touching views.
        if (bi == null) {
            return
        }
        // show the code on the copy button
        bi!!.copyInvite.text = "انسخ الكود : $code"
        bi!!.resultLayout.visibility = View.VISIBLE
        // Listening for referrals starts only once a code is displayed.
        UserAccount.loadReferred(ReferredListener(this, 1))
    }


    fun animateOut() {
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
        // Moves the card to y equal to the real screen height over 300 ms; that height is 0
        // without a context.
        animator.y(point.y.toFloat())
            .setDuration(300).withEndAction(AnimationEndAction(this, 18)).start()
    }

    companion object {
        const val requestCode = 0
        val TAG = SendReferralFragment::class.java.simpleName
    }

    fun showReferralListFragment() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(R.id.embeded, ReferralListFragment(), ReferralListFragment.TAG)
        // Commits even after state is saved, but the added list can be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss()
    }
}
