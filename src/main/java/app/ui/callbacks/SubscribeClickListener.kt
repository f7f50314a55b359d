/*
 * Opens a payment-related screen in the R.id.embeded container when a SubscribeBanner is tapped,
 * choosing the fragment from mode and, outside mode 0, from ServerTime. Each transaction uses
 * commitAllowingStateLoss, so it commits even after the host's state has been saved.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.View
import app.filters.FilterManager
import app.payment.SubscribeFragment
import app.payment.SubscriptionDetailsFragment
import search.SearchLauncher
import app.servertime.ServerTime
import navigation.FragmentTransactions
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.other.SubscribeBanner
import app.internal.k_2

class SubscribeClickListener(
    val banner: SubscribeBanner,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                FragmentTransactions.begin(k_2.o(banner.context))
                    .add(R.id.embeded, SubscriptionDetailsFragment())
                    .commitAllowingStateLoss()
            }
            else -> {
                // Any mode other than 0 does nothing when k_2.o gives null for the banner's
                // context.
                if (k_2.o(banner.context) != null) {
                    // Inside the window, a FilterManager built from the fixed code is shown.
                    // Otherwise SubscribeFragment is added under its TAG so it can be looked up
                    // later, and SearchLauncher runs with an empty Bundle and 12.
                    if (ServerTime.isWithinWindow()) {
                        FragmentTransactions.begin(k_2.o(banner.context))
                            .add(R.id.embeded, FilterManager.newInstance("ALAWAD3K2023"))
                            .commitAllowingStateLoss()
                    } else {
                        FragmentTransactions.begin(k_2.o(banner.context))
                            .add(R.id.embeded, SubscribeFragment(), SubscribeFragment.TAG)
                            .commitAllowingStateLoss()
                        SearchLauncher.launch(Bundle(), banner.context, 12)
                    }
                }
            }
        }
    }
}
