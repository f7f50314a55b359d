/*
 * Handles button clicks for three kinds of target. A FilterActivity (kind 0) animates its hint
 * layout off screen. A ContactDialogFragment (kind 1) dispatches on the clicked view id to dismiss
 * itself or open a social page. Any other kind treats the target as a FaceCutOptionsFragment and
 * reports the choice to its listener. The casts in onViewClicked throw when the target does not
 * match its kind.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.animation.AnimationEndAction
import app.codec.holder.BitmapUtils
import app.colors.ContactDialogFragment
import app.colors.FaceCutOptionsFragment
import app.gesture2.ButtonClickListener
import app.util.DensityUtils
import app.utils.showWrongHappenedToast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.facebook.appevents.g_2
import com.facebook.internal.n0_2
import deeplink.DeepLinks
import app.internal.k_2

class ClickHandler : ButtonClickListener {
    val kind: Int
    val target: Any

    /**
     * The kind must match the fragment's class: 1 for ContactDialogFragment, and any value other
     * than 0 or 1 for FaceCutOptionsFragment. Passing 0 casts the fragment to FilterActivity and
     * fails.
     */
    constructor(fragment: DialogFragment, kind: Int) : super() {
        this.kind = kind
        this.target = fragment
    }

    /**
     * Unlike the other constructor, this one hands the button to super(button) and always uses
     * kind 0.
     */
    constructor(activity: FilterActivity, button: Button) : super(button) {
        this.kind = 0
        this.target = activity
    }

    override fun onViewClicked(view: View?) {
        when (kind) {
            0 -> {
                // Over 1000 ms the layout slides left by the full screen width while shrinking to
                // zero scale, and AnimationEndAction(this, 7) runs when the animation ends.
                val activity = target as FilterActivity?
                activity!!.doYouKnowLayout.animate().translationX(-DensityUtils.screenWidth(activity).toFloat()).scaleX(0f).scaleY(0f)
                    .setDuration(1000).withEndAction(AnimationEndAction(this, 7)).start()
            }

            1 -> {
                val fragment = target as ContactDialogFragment?
                if (BitmapUtils.isAlive(fragment!!.activity)) when (view!!.id) {
                    R.id.cancel_contact -> {
                        // Unlike cancel_contact_later, this path calls g_2.k with "contact" and
                        // false before dismissing.
                        g_2.k(fragment.activity, "contact", false)
                        fragment.dismiss()
                    }

                    R.id.cancel_contact_later -> fragment.dismiss()
                    R.id.facebookRedirect -> DeepLinks.openFacebookPage(fragment.activity, "page", "100000000000000")
                    R.id.twitterRedirect -> {
                        // Prefer the Twitter app, fall back to the browser
                        try {
                            (target as ContactDialogFragment).startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        "twitter://user?screen_name=samplehandle"
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            fragment.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        "https://twitter.com/samplehandle"
                                    )
                                )
                            )
                        }
                    }

                    // The app link is tried only when n0_2.l returns true for the Instagram
                    // package. setPackage limits the intent to that package. A failure passes the
                    // exception to k_2.t and shows a toast rather than falling back to the web
                    // page.
                    R.id.instagramRedirect -> if (n0_2.l(fragment.context, "com.instagram.android")) {
                        val uri = Uri.parse("http://instagram.com/_u/sampleaccount")
                        val i = Intent(Intent.ACTION_VIEW, uri)
                        i.setPackage("com.instagram.android")
                        try {
                            (target as ContactDialogFragment).startActivity(i)
                        } catch (e: Exception) {
                            k_2.t(e)
                            fragment.activity?.showWrongHappenedToast()
                        }
                    } else {
                        // The web page is used when the package check fails. This launch has no
                        // try, so a missing handler throws.
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "http://instagram.com/sampleaccount"
                                )
                            )
                        )
                    }
                }
            }

            else -> {
                // Any kind other than 0 and 1 arrives here.
                val dialogFragment = target as FaceCutOptionsFragment?
                if (dialogFragment!!.listener != null) {
                    when (view!!.id) {
                        // choose_draw reports 0 and choose_sci reports 1. Other ids report
                        // nothing.
                        R.id.choose_draw -> dialogFragment.listener!!.onValueChanged(0)
                        R.id.choose_sci -> dialogFragment.listener!!.onValueChanged(1)
                    }
                }
                // The dialog is dismissed even when no listener is set or the id matched nothing.
                dialogFragment.dismiss()
            }
        }
    }
}
