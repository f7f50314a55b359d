/*
 * Sets up a purchase screen for removing ads and slides it away on back press. setupViews binds
 * the layout, notifies SearchLauncher, wires two OnceLiveData sources to PurchaseResultHandler
 * callbacks, and asks the RevenueCat Purchases singleton for the ad-free product, catching any
 * failure there. It then builds the two payment button labels as spannables: one with three
 * colored cash-wallet names, the other with a store name and logo picked by
 * DefaultFlags.isGmsFlavor. The binding field is valid only from setupViews until onDestroyView,
 * and every method here dereferences it with !!.
 */
package app.payment

import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.WindowManager
import com.zenvato.alaWad3k.R
import com.revenuecat.purchases.Purchases
import app.binding.RemoveAdsBinding
import app.core.DefaultFlags
import app.spannable.SpanTextUtils
import app.handlers.SkuDetailsCallback
import search.SearchLauncher
import app.livedata.OnceLiveData
import app.spans.CenteredImageSpan
import app.spannable.SpanFactory
import app.animation.AnimationEndAction
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.ui.CallbackWrapper
import app.ui.fragment.BaseBindingFragment
import app.util3.CommonUtils
import app.utils.decodeSampledResource
import views.ViewUtils

class SubscribeFragment : BaseBindingFragment() {
    /**
     * Set in setupViews and cleared in onDestroyView, so any !! on it outside that span throws.
     */
    var binding: RemoveAdsBinding? = null
    /**
     * Observed in setupViews through a PurchaseResultHandler built with 0, while backListeners
     * gets one built with 1.
     */
    val dragListeners = OnceLiveData<Any?>(1)
    val backListeners = OnceLiveData<Any?>(1)

    // Object replacement character that carries the store logo image span
    val imagePlaceholder: Char = '\uFFFC'

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Moves the root layout's top to the display's real height, pushing it below the bottom edge
     * over 300 ms; on a 2400-pixel-tall display the target y is 2400f. If the context or display
     * is null, the point stays (0,0) and the layout animates to y = 0 instead.
     */
    fun slideOutCard() {
        SearchLauncher.closeScreen(requireContext())
        CommonUtils.setViewAlpha(binding!!.divider, 0f)
        val animator = binding!!.rootLayout.animate()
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
                .withEndAction(AnimationEndAction(this, 21)).start()
    }

    /**
     * Always consumes the back press and leaves dismissal to the slide animation.
     */
    override fun onBackPressed(): Boolean {
        slideOutCard()
        return true
    }

    override fun setupViews() {
        this.binding = getBinding<RemoveAdsBinding>()
        binding!!.setViewModel(this)
        SearchLauncher.launchPaymentScreen(Bundle(), requireContext(), 15)
        dragListeners.observe(this, CallbackWrapper(PurchaseResultHandler(this, 0), 11))
        backListeners.observe(this, CallbackWrapper(PurchaseResultHandler(this, 1), 11))
        // Any exception from the event call, the hide or the product request goes to
        // app.internal.k_2.t, so the button labels below are still built.
        try {
            com.facebook.appevents.g_2.p(requireActivity())
            binding!!.contentLayout.setVisibility(View.GONE)
            val productId = getString(R.string.ad_free_product)
            // Queries a single product id taken from a string resource; the answer goes to
            // SkuDetailsCallback, which wraps a ToastNotifier for this fragment.
            Purchases.sharedInstance.getProducts(listOf(productId), SkuDetailsCallback(ToastNotifier(this)))
        } catch (e: Exception) {
            app.internal.k_2.t(e)
        }
        val secondaryButtonText = SpannableBuilder()
        secondaryButtonText.append("أدفع عن طريق ( ")
        secondaryButtonText.appendStyled("فودافون", SpanFactory.colorSpan(Color.parseColor("#EF482A")))
        secondaryButtonText.append(" - ")
        secondaryButtonText.appendStyled("أورانج", SpanFactory.colorSpan(Color.parseColor("#F58D2D")))
        secondaryButtonText.append(" - ")
        SpanTextUtils.addEntries(secondaryButtonText, "أتصالات", arrayOf(SpanFactory.colorSpan(Color.parseColor("#729A2F"))), ")", " كاش")
        binding!!.subscribeCash.setText(secondaryButtonText)
        val primaryButtonText2: SpannableBuilder
        // Both branches give the logo span the same arguments 2 and 16; only the label text and
        // drawable differ.
        if (DefaultFlags.isGmsFlavor) {
            primaryButtonText2 = SpannableBuilder()
            primaryButtonText2.append("أدفع عن طريق جوجل بلاي  ")
            // The label ends with one object replacement character that the image span covers, so
            // the logo is drawn in its place.
            primaryButtonText2.appendStyled(imagePlaceholder.toString(), *arrayOf(
                StyledSpan(CenteredImageSpan(
                    requireContext(),
                    decodeSampledResource(R.drawable.google_white, requireContext()), 2, 16)
            )))
        } else {
            primaryButtonText2 = SpannableBuilder()
            primaryButtonText2.append("أدفع عن طريق متجر هواوي  ")
            primaryButtonText2.appendStyled(imagePlaceholder.toString(), *arrayOf(
                StyledSpan(CenteredImageSpan(requireContext(),
                    decodeSampledResource(R.drawable.huawei_gallery, requireContext()), 2, 16)
            )))
        }
        binding!!.subscribeButton.setText(primaryButtonText2)
        ViewUtils.applyPressEffect(binding!!.subscribeButton)
        ViewUtils.applyPressEffect(binding!!.subscribeCash)
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun getLayoutId(): Int = R.layout.subscribe_fragment

    companion object {
        val TAG = SubscribeFragment::class.java.simpleName
    }
}
