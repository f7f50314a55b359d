/*
 * Shows the current user's subscription details in a card that can be dragged to dismiss.
 * setupViews fades the backdrop in, registers a global layout listener on the card and attaches a
 * DragDismissHelper sized to the real display height. It then assembles one spannable text from
 * UserAccount: plan name, device allowance, store, expiry, order id and the linked devices.
 * slideOutCard fades the backdrop out and moves the card below the screen, running an
 * AnimationEndAction when done, while back presses are not consumed here.
 */
package app.payment

import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.zenvato.alaWad3k.R
import app.account.UserAccount
import app.animation.DragDismissHelper
import app.binding.ConstraintHeaderBinding
import app.callbacks.TagListener
import app.spannable.SpanTextUtils
import app.guessgame.lobby.CustomTypefaceSpan
import app.spannable.SpanFactory
import app.animation.AnimationEndAction
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.ui.fragment.BaseBindingFragment
import app.util2.LayoutDispatcher
import app.util3.CommonUtils
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubscriptionDetailsFragment : BaseBindingFragment() {
    var binding: ConstraintHeaderBinding? = null

    /**
     * Uses the same target as the drag helper's height: y becomes the real display height over 300
     * ms, or 0 when no context or display is available.
     */
    fun slideOutCard() {
        CommonUtils.setViewAlpha(binding!!.backdrop, 0f)
        val animator = binding!!.creationFragmentDragCard.animate()
        val screenContext = context
        val point: Point
        if (screenContext == null) {
            point = Point()
        } else {
            point = Point()
            val display: Display?
            if (Build.VERSION.SDK_INT >= 30) {
                display = screenContext.display
            } else {
                val systemService = screenContext.getSystemService("window")
                display = (systemService as WindowManager).defaultDisplay
            }
            display?.getRealSize(point)
        }
        animator.y(point.y.toFloat()).setDuration(300)
                .withEndAction(AnimationEndAction(this, 22)).start()
    }

    /**
     * Returning false leaves the back press to the caller, so slideOutCard is not reached from
     * here.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun setupViews() {
        this.binding = getBinding<ConstraintHeaderBinding>()
        binding!!.setFragment(this)
        // Both views start fully transparent. The backdrop is then taken toward 1 through
        // setViewAlpha, while the card's alpha is left at 0 in this method.
        binding!!.backdrop.setAlpha(0f)
        binding!!.creationFragmentDragCard.setAlpha(0f)
        CommonUtils.setViewAlpha(binding!!.backdrop, 1f)
        binding!!.creationFragmentDragCard.getViewTreeObserver().addOnGlobalLayoutListener(LayoutDispatcher(this, 23))
        // The helper gets the real display height (0 when no context or display is available) with
        // dragging enabled, and reports through a TagListener built with 8.
        val dragHelper = DragDismissHelper()
        val screenContext = context
        val point: Point
        if (screenContext == null) {
            point = Point()
        } else {
            point = Point()
            val display: Display?
            if (Build.VERSION.SDK_INT >= 30) {
                display = screenContext.display
            } else {
                val systemService = screenContext.getSystemService("window")
                display = (systemService as WindowManager).defaultDisplay
            }
            display?.getRealSize(point)
        }
        dragHelper.screenHeight = point.y
        dragHelper.dragEnabled = true
        dragHelper.attach(binding!!.creationFragmentDragCard, TagListener(this, 8))
        val cairoBoldTypeface = Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))
        val activeUser = UserAccount.getCurrentUser()
        // A subExpiry of zero or less keeps the lifetime text. A positive value is read as epoch
        // milliseconds and formatted as year/month/day with a fixed English locale, so the output
        // does not follow the device locale.
        var expiry: String? = "مدي الحياه"
        if (activeUser.subExpiry > 0L) {
            val date = Date(activeUser.subExpiry)
            expiry = "حتي " + SimpleDateFormat("yyyy/MM/dd", Locale("en")).format(date)
        }
        val unsubscribeMessage = SpannableBuilder()
        SpanTextUtils.addEntries(unsubscribeMessage, "باقه", arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 23))), " ", "\"")
        unsubscribeMessage.append(" ")
        SpanTextUtils.addEntries(unsubscribeMessage, "إلغاء الأعلانات", arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 24)), SpanFactory.colorSpan(Color.parseColor("#ddad58"))), " ", "\"")
        unsubscribeMessage.append("بتسمحلك ب")
        SpanTextUtils.addEntries(unsubscribeMessage, "جهازين ", arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 25))), "علي نفس الحساب", "\n")
        unsubscribeMessage.append("يتم ربط الجهاز بالحساب عند الدخول من الجهاز علي الحساب")
        unsubscribeMessage.append("\n")
        unsubscribeMessage.append("\n")
        unsubscribeMessage.append("الاشتراك عن طريق : ")
        // A null user, or a store name outside these six, yields an empty label, so the line shows
        // only its prefix.
        val storeName = UserAccount.currentUser?.storeName
        val storeLabel = when (storeName) {
            "referral" -> "دعوه من صديق"
            "google play" -> "جوجل بلاي"
            "cash" -> "محفظه الكترونيه"
            "apple" -> "آبل"
            "promo" -> "برومو كود"
            "app gallery" -> "هواوي"
            else -> ""
        }
        SpanTextUtils.addEntries(unsubscribeMessage, storeLabel, arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 26)), SpanFactory.colorSpan(Color.BLACK)), "\n", "مده الاشتراك : ")
        SpanTextUtils.addEntries(unsubscribeMessage, expiry, arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 27)), SpanFactory.colorSpan(Color.BLACK)), "\n", "رقم ربط الاشتراك : ")
        SpanTextUtils.addEntries(unsubscribeMessage, activeUser.orderId, arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 28)), SpanFactory.colorSpan(Color.BLACK)), "\n", "\n")
        unsubscribeMessage.append("الأجهزه  المرتبطه :")
        unsubscribeMessage.append("\n")
        // Each linked device gets a status label by its index: red above 1, black otherwise. A
        // device with index 2 is marked red and one with index 1 black, and the decoded name and a
        // newline follow each label.
        for (userDevice in UserAccount.userDevices) {
            if (userDevice.index > 1) {
                unsubscribeMessage.appendStyled("لا تتمتع بإلغاد الاعلانات", *arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 29)), SpanFactory.colorSpan(Color.RED)))
            } else {
                unsubscribeMessage.appendStyled(" تتمتع بإلغاد الاعلانات", *arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 0)), SpanFactory.colorSpan(Color.BLACK)))
            }
            unsubscribeMessage.append("  ")
            // Names are URL-encoded: decoding as UTF-8 turns "My%20Phone" or "My+Phone" into "My
            // Phone", and a malformed escape such as a lone % throws IllegalArgumentException.
            unsubscribeMessage.appendStyled(URLDecoder.decode(userDevice.name, "utf-8"), *arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTypeface, 1))))
            unsubscribeMessage.append("\n")
        }
        binding!!.detailsText.setText(unsubscribeMessage)
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_subscibtion_details

    companion object
}
