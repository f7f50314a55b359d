/*
 * Dispatches a click by the actionId fixed at construction, with one instance per clickable span
 * built in PurchaseResultHandler. Ids 0, 4 and any other value add a fragment to the
 * creation_fragment_drag_card container through SubscribeFragment's parent fragment manager. Ids 1
 * and 2 start an ACTION_VIEW browser intent, and id 3 hands off to DeepLinks.openFacebookPage.
 */
package app.payment

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenvato.alaWad3k.R
import deeplink.DeepLinks
import navigation.FragmentTransactions
import app.animation2.MultiFactory
import app.filters.FilterManager

class HelpClickListener constructor(
    private val fragment: SubscribeFragment,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // Using add rather than replace keeps the subscribe screen underneath.
                // commitAllowingStateLoss lets the commit run even after state was saved, but the
                // change is lost if the activity is later restored.
                FragmentTransactions.beginTransaction(fragment.parentFragmentManager)
                    .add(
                        R.id.creation_fragment_drag_card,
                        FilterManager.newInstance("")
                    )
                    .commitAllowingStateLoss()
            }
            1 -> {
                try {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/home"))
                    fragment.startActivity(browserIntent)
                } catch (ignored: Exception) {
                }
            }
            2 -> {
                try {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/home"))
                    fragment.startActivity(browserIntent)
                } catch (ignored: Exception) {
                }

            }
            3 -> {
                DeepLinks.openFacebookPage(fragment.context, "page", "FACEBOOK_PAGE_ID")
            }
            4 -> {
                FragmentTransactions.beginTransaction(fragment.parentFragmentManager)
                    .add(
                        R.id.creation_fragment_drag_card,
                        MultiFactory.newCreditFragment(true)
                    )
                    .commitAllowingStateLoss()
            }
            else -> {
                // Reached for id 5, the second payment-method span, and for any unknown id; it
                // passes false where id 4 passes true.
                FragmentTransactions.beginTransaction(fragment.parentFragmentManager)
                    .add(
                        R.id.creation_fragment_drag_card,
                        MultiFactory.newCreditFragment(false)
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

}
