package com.google.android.gms.internal.measurement

import android.app.Activity
import android.view.ViewGroup
import app.account.UserAccount
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * App code filed under this package: a merged helper chosen by kind.
 * Kind 3 keeps a screen's banner: [c] places it in a layout (not for subscribers), [l] takes it
 * down, [n]/[o] pause and resume it with the screen.
 * Kind 4 is a store of values grouped by key, least recently used group last: [p] puts,
 * [d] takes a value of a key, [q] takes one from the least recently used group.
 */
class k3_2(val kind: Int) {

    var adView: AdView? = null

    private val groups = LinkedHashMap<Any?, ArrayList<Any?>>(16, 0.75f, true)

    /** Kind 3: puts a banner in [layout]; false when no banner is shown (subscriber or no layout). */
    fun c(layout: ViewGroup?, activity: Activity?): Boolean {
        if (layout == null || activity == null || UserAccount.isInsideLimitAndSubscribed()) {
            return false
        }
        l(layout)
        val banner = AdView(activity)
        banner.setAdSize(AdSize.BANNER)
        banner.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
        layout.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
        adView = banner
        return true
    }

    /** Kind 3: takes the banner out of [layout] and destroys it. */
    fun l(layout: ViewGroup?) {
        val banner = adView ?: return
        layout?.removeView(banner)
        banner.destroy()
        adView = null
    }

    fun n() {
        adView?.pause()
    }

    fun o() {
        adView?.resume()
    }

    /** Kind 4: keeps [value] under [key]. */
    fun p(key: Any?, value: Any?) {
        groups.getOrPut(key) { ArrayList() }.add(value)
    }

    /** Kind 4: takes the last value kept under [key], or null. */
    fun d(key: Any?): Any? {
        val list = groups[key] ?: return null
        val value = if (list.isEmpty()) null else list.removeAt(list.size - 1)
        if (list.isEmpty()) groups.remove(key)
        return value
    }

    /** Kind 4: takes a value from the least recently used key, or null when empty. */
    fun q(): Any? {
        val eldest = groups.entries.firstOrNull() ?: return null
        val list = eldest.value
        val value = list.removeAt(list.size - 1)
        if (list.isEmpty()) groups.remove(eldest.key)
        return value
    }

    override fun toString(): String = if (kind == 4) "GroupedLinkedMap( " + groups.keys + " )" else super.toString()

    companion object {
        /** The height above the content: the status bar. */
        @JvmStatic
        fun e(activity: Activity): Int {
            val res = activity.resources
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) res.getDimensionPixelSize(id) else 0
        }
    }
}
