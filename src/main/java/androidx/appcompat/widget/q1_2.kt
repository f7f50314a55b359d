package androidx.appcompat.widget

import android.view.View
import app.creation.ChipsFragment
import app.creation.CreationMainFragment
import app.ui.adapters.CategoryViewHolder
import app.ui.adapters.MainPageViewHolder
import app.ui.adapters.OptionViewHolder
import app.viewholders.StickerItemHolder
import com.facebook.appevents.g_2
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import deeplink.DeepLinks
import referral.ReferralListFragment

/**
 * App code filed under this package: the click listener the layouts' bindings share. Each binding
 * makes one with its kind and sets the object it binds in [b]; a click is handed to that object.
 */
class q1_2(@JvmField val kind: Int) : View.OnClickListener {

    @JvmField
    var b: Any? = null

    override fun onClick(v: View) {
        val target = b ?: return
        when (kind) {
            2 -> (target as FilterFactoryActivity).onClick(v)
            4 -> (target as app.fontcolor.ColorPickerDialog).onApply(v) // the colour picker's OK
            6 -> (target as app.creation.ComicBgFragment).popBackStackSafely() // the background screen's Close
            7 -> (target as ChipsFragment).binding10?.let { // the About page's panels: share, rate, the page
                when (v) {
                    it.footerPanel -> DeepLinks.shareText(v.context, "https://play.google.com/store/apps/details?id=" + v.context.packageName, R.string.share_via)
                    it.firstPanel -> { g_2.k(v.context, "rate", false); DeepLinks.openStore(target.requireActivity()) }
                    else -> DeepLinks.openFacebookPage(v.context, "page", "1000000000000000")
                }
            }
            8 -> (target as CreationMainFragment).slideOut()
            10 -> (target as referral.EnterReferralCodeFragment).animateOut()
            12 -> (target as app.colors.FilterAdjustFragment).onControlClicked(v)
            13 -> (target as app.colors.FlipBurgersFragment).onControlClicked(v)
            14 -> (target as app.payment.PromoCodeFragment).slideOutAndDismiss()
            15 -> (target as ReferralListFragment).animateOut()
            16 -> (target as referral.SendReferralFragment).animateOut()
            18 -> (target as app.payment.VodafonePaymentFragment).dismissWithAnimation()
            20 -> (target as app.viewholders.SuspectItemHolder).viewModel?.onCategorySelected("-1") // the "add a logo" cell
            21 -> (target as app.ui.adapters.TextViewHolder).let { it.callback.onColorSelected(android.graphics.Color.parseColor(it.name)) } // a palette swatch
            22 -> (target as OptionViewHolder).let { it.onOptionChoose.onOptionSelected(it.optionIndex, it.adapterPosition) }
            24 -> (target as app.viewholders.LogoItemHolder).let { it.viewModel?.onCategorySelected(it.logo?.url) }
            25 -> (target as StickerItemHolder).let { it.viewModel?.onProgress(it.adapterPosition) }
            26 -> (target as MainPageViewHolder).openDetails()
            27 -> (target as CategoryViewHolder).openItem()
            28 -> (target as app.payment.SubscribeFragment).slideOutCard()
            29 -> (target as app.ui.adapters.RefItemViewHolder).itemClick()
            // the other bound objects take the click themselves
            else -> (target as? View.OnClickListener)?.onClick(v)
        }
    }
}
