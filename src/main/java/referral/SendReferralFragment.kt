package referral

import app.account.UserAccount
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.View
import android.view.WindowManager
import app.animation.AnimationEndAction
import app.ui.fragment.BaseBindingFragment
import app.binding.BaseDetailBinding
import app.binding.InviteFragmentBinding
import com.zenvato.alaWad3k.R
import com.google.android.gms.common.api.internal.y0_2
import app.util3.CommonUtils
import app.animation.DragDismissHelper
import navigation.FragmentTransactions
import jj.h_2
import app.util2.LayoutDispatcher
import app.callbacks.ResultCompleteListener
import app.callbacks.TagListener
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
        bi = binding as BaseDetailBinding
        val binding = bi as InviteFragmentBinding
        // bind this fragment and schedule a rebind
        binding.viewModel = this
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        binding.m()
        binding.F()

        // An empty stored code starts a short-link request built from the user id, and the result
        // goes to ResultCompleteListener. appUser!! throws when no user is loaded.
        if (UserAccount.getCurrentUser().referralCode.length == 0) {
            // build a short dynamic link for the invite
            com.facebook.appevents.g_2.p(context)
            Logger.log("Referral code is empty")
            val dynamicLink =
                "https://www.memeapp.example/referral/${UserAccount.appUser!!.id}"
            val firebaseLinks = ij.b_2.a() as h_2
            val builder = z4.a_2(firebaseLinks)
            val uri = Uri.parse(dynamicLink)
            (builder.d as Bundle).putParcelable("link", uri)
            if ("https://links.memeapp.example".matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl\$"))
                || "https://links.memeapp.example".matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link\$"))) {
                (builder.c as Bundle).putString("domain", "https://links.memeapp.example".replace("https://", ""))
            }
            (builder.c as Bundle).putString("domainUriPrefix", "https://links.memeapp.example")
            val androidBundle = Bundle()
            // apn, ibi and isi are the link's Android package, iOS bundle id and App Store id
            // parameters.
            androidBundle.putString("apn", "com.example.memeapp")
            (builder.d as Bundle).putAll(androidBundle)
            val iosBundle = Bundle()
            iosBundle.putString("ibi", "com.example.memeapp.ios")
            iosBundle.putString("isi", "APP_STORE_ID")
            (builder.d as Bundle).putAll(iosBundle)
            val socialBundle = Bundle()
            // st, sd and si set the social preview title, description and image.
            socialBundle.putString("st", "20 الف تمبلت وصانع ميمز")
            socialBundle.putString("sd", "أعمل كوميكس علي أندرويد وأيفون")
            socialBundle.putParcelable("si", Uri.parse("https://i.imgur.com/usv5gcI.jpg"))
            (builder.d as Bundle).putAll(socialBundle)
            // The utm parameters are merged into the same link parameters as the rest.
            val analytics = b5.c_2(29)
            (analytics.b as Bundle).putString("utm_source", "Android")
            (analytics.b as Bundle).putString("utm_medium", "referral")
            (analytics.b as Bundle).putString("utm_campaign", "referral")
            val analyticsBundle = analytics.b as Bundle
            (builder.d as Bundle).putAll(analyticsBundle)
            if ((builder.c as Bundle).getString("apiKey") == null) {
                throw IllegalArgumentException("Missing API key. Set with setApiKey().")
            }
            (builder.c as Bundle).putInt("suffix", 2)
            val links = builder.b as h_2
            val parameters = builder.c as Bundle
            val longLink = parameters.getParcelable<Uri>("dynamicLink")
            // The request needs either a domain prefix or a full long link.
            if (TextUtils.isEmpty(parameters.getString("domainUriPrefix")) && longLink == null) {
                throw IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().")
            }
            val shortLinkCall = y0_2(parameters)
            // Because the listener is tied to the activity, it is removed when the activity stops,
            // and a result arriving after that is not delivered.
            links.a.d(1, shortLinkCall).addOnCompleteListener(requireActivity(), ResultCompleteListener(this, 2))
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
        UserAccount.listenReferrals(TagListener(this, 1))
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
        val transaction = FragmentTransactions.beginTransaction(context)
        transaction.add(R.id.embeded, ReferralListFragment(), ReferralListFragment.TAG)
        // Commits even after state is saved, but the added list can be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss()
    }
}
