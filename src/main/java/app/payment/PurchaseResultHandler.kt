/*
 * Handles the result of a purchase step for SubscribeFragment, with the branch chosen by actionId.
 * Id 0 treats the result as GlobalSkuDetails and builds the purchase screen: it shows the price,
 * fades in the divider, and attaches a drag-to-dismiss helper sized to the real display height. It
 * also fills both buttons with click spans whose HelpClickListener ids 0 to 5 pick the follow-up
 * action. Any other id treats the result as an optional Exception, shows a toast and pops the
 * fragment. Every step dereferences fragment.binding with !!, so it must run only while the
 * fragment's view exists.
 */
package app.payment

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import app.account.UserAccount
import app.animation.DragDismissHelper
import app.callbacks.TagListener
import app.core.DefaultFlags
import app.util2.LayoutDispatcher
import app.toast.showToast
import com.zenvato.alaWad3k.kot.model.other.GlobalSkuDetails
import com.zenvato.alaWad3k.kot.view_model.subs.errors.Sub_SetupError
import com.facebook.appevents.g_2
import app.util.DensityUtils
import app.spannable.SpannableBuilder
import app.spannable.SpanFactory
import app.spannable.SpanTextUtils
import views.setViewAlpha

class PurchaseResultHandler constructor(
    private val fragment: SubscribeFragment,
    private val actionId: Int,
) : Function1<Any?, Unit> {

    /**
     * A result of the wrong type for the chosen id throws ClassCastException at the as cast. For
     * id 0 a null result also throws, while the error branch accepts null and the toast then ends
     * in the text null.
     */
    override fun invoke(result: Any?) {
        when (actionId) {
            0 -> {
                // SKU details loaded
                val details = result as GlobalSkuDetails
                g_2.h(fragment.requireActivity())
                fragment.binding!!.contentLayout.visibility = View.VISIBLE
                val localizedPrice = details.localizedPrice
                val priceHtml = SpannableBuilder()
                priceHtml.append("إلغي الإعلانات ولوجو على وضعك لمدى الحياة ب ")
                // Only the price carries SpanFactory.sizeSpan(22); the lead-in text is appended
                // without a span.
                priceHtml.append(localizedPrice, SpanFactory.sizeSpan(22))
                fragment.binding!!.messageText.text = priceHtml
                // Both views start fully transparent; setViewAlpha restores only the divider, and
                // this method never resets the card's alpha.
                fragment.binding!!.divider.alpha = 0f
                fragment.binding!!.creationFragmentDragCard.alpha = 0f
                setViewAlpha(fragment.binding!!.divider, 1f)
                fragment.binding!!.creationFragmentDragCard.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutDispatcher(
                        fragment,
                        22
                    )
                )
                val dismissHelper = DragDismissHelper()
                // The real display size in pixels includes system bars, read from Context.display
                // on API 30+ and from WindowManager.defaultDisplay before that. With no context or
                // no display the point stays at 0,0, so maxY becomes 0.
                val point = fragment.context?.run {
                    Point().apply {
                        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            this@run.display
                        } else {
                            @Suppress("DEPRECATION")
                            (this@run.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        }
                        display?.getRealSize(this)
                    }
                } ?: Point()
                dismissHelper.maxY = point.y
                dismissHelper.startFromFirstY = true
                dismissHelper.attach(fragment.binding!!.creationFragmentDragCard, TagListener(fragment, 7))

                val spannable2 = SpannableBuilder()
                // The listener-id-0 span and its separator are added only when
                // UserAccount.isAdFree() is false, so ids 1 to 3 are always present but id 0 may
                // be missing.
                if (!UserAccount.isAdFree()) {
                    spannable2.append(
                        "فعّل برومو كود",
                        SpanFactory.defaultSpan(),
                        SpanFactory.clickSpan(HelpClickListener(fragment, 0))
                    )
                    spannable2.append("    .   ")
                }
                spannable2.append(
                    "سياسة الخصوصية",
                    SpanFactory.defaultSpan(),
                    SpanFactory.clickSpan(HelpClickListener(fragment, 1))
                )
                spannable2.append("    .   ")
                SpanTextUtils.addEntries(
                    spannable2, "سياسية الاستخدام", arrayOf(
                        SpanFactory.defaultSpan(),
                        SpanFactory.clickSpan(HelpClickListener(fragment, 2))
                    ), "\n", "لو بتواجه مشكلة كلمنا علي "
                )
                spannable2.append(
                    "الفيسبوك",
                    SpanFactory.colorSpan(Color.parseColor("#5191C0")),
                    SpanFactory.defaultSpan(),
                    SpanFactory.clickSpan(HelpClickListener(fragment, 3))
                )



                // Click spans in a TextView receive taps only with LinkMovementMethod set; without
                // it none of the HelpClickListener spans would fire.
                fragment.binding!!.primaryButton.movementMethod = LinkMovementMethod.getInstance()
                fragment.binding!!.primaryButton.text = spannable2

                val spannable3 = SpannableBuilder()
                spannable3.append("طريقه الدفع : ")
                spannable3.append(
                    "بطاقه الإئتمان",
                    SpanFactory.defaultSpan(),
                    SpanFactory.clickSpan(HelpClickListener(fragment, 4))
                )
                spannable3.append(" أو ")
                spannable3.append(
                    "رصيد الموبيل",
                    SpanFactory.defaultSpan(),
                    SpanFactory.clickSpan(HelpClickListener(fragment, 5))

                )
                spannable3.append(" ")
                if (DefaultFlags.isGmsFlavor)
                    spannable3.append("من جوجل")
                else
                    spannable3.append("من هواوي")
                fragment.binding!!.secondaryButton.movementMethod = LinkMovementMethod.getInstance()
                fragment.binding!!.secondaryButton.text = spannable3

                // On small screens the payment-method line is hidden, which also removes the only
                // route to listener ids 4 and 5.
                if (DensityUtils.isSmallScreen()) {
                    fragment.binding!!.secondaryButton.visibility = View.GONE
                }

            }
            else -> {
                // handlePurchaseException
                val e = result as Exception?
                g_2.h(fragment.requireActivity())
                // Sub_SetupError gets its own message only in the GMS flavor. Every other error,
                // including a null one, shows the generic text with the exception's localized
                // message appended.
                if (DefaultFlags.isGmsFlavor) {
                    if (e is Sub_SetupError) {
                        showToast(
                            fragment.requireContext(),
                            "يبدو أن خدمه الدفع غير متاحه في جهازك إن كان جهازك هواوي رجاء تحميل البرنامج من AppGallery."
                        )
                    } else
                        showToast(
                            fragment.requireContext(),
                            "حدث خطأ غير معروف${e?.localizedMessage}"
                        )
                } else
                    showToast(
                        fragment.requireContext(),
                        "حدث خطأ غير معروف${e?.localizedMessage}"
                    )
                // The error branch always leaves the fragment after queuing the toast.
                fragment.popBackStackSafely()
            }
        }
    }

}
