package app.filters

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import app.handlers.PageNavigationAction
import app.handlers.UriNavigationAction
import app.internal.k_2
import app.payment.PromoCodeFragment
import app.payment.VodafonePaymentFragment
import app.zennefen.ZenneFenFragment
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import java.io.File

/**
 * Screens opened from several places (the payment screen for ad removal or a logo, the promo-code
 * screen), the folders the app writes into, and the phone's recent pictures.
 */
object FilterManager {

    /** The payment screen; [isLogo] picks the logo flow instead of ad removal. */
    @JvmStatic
    fun create(isLogo: Boolean): Fragment {
        val fragment = VodafonePaymentFragment()
        val args = Bundle()
        args.putBoolean("isLogoArg", isLogo)
        fragment.arguments = args
        return fragment
    }

    @JvmStatic
    fun newInstance(isLogo: Boolean): Fragment = create(isLogo)

    /** The promo-code screen with [code] filled in. */
    @JvmStatic
    fun newInstance(code: String): Fragment {
        val fragment = PromoCodeFragment()
        val args = Bundle()
        args.putString("promoCodeArg", code)
        fragment.arguments = args
        return fragment
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    @JvmStatic
    fun makeDirs(path: String?): Boolean {
        if (path == null) return false
        val folder = File(path)
        return folder.isDirectory || folder.mkdirs()
    }

    @JvmStatic
    fun createFolder(path: String?): Boolean = makeDirs(path)

    /** The newest pictures on the phone, at most [limit] (0: all of them), newest first. */
    @JvmStatic
    fun loadImages(limit: Int, context: Context?, includeHidden: Boolean): List<File> {
        val files = ArrayList<File>()
        if (context == null) return files
        @Suppress("DEPRECATION")
        val column = MediaStore.Images.Media.DATA
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(column), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        ) ?: return files
        cursor.use {
            val index = it.getColumnIndexOrThrow(column)
            while (it.moveToNext() && (limit == 0 || files.size < limit)) {
                val path = it.getString(index) ?: continue
                val file = File(path)
                if (!includeHidden && file.name.startsWith(".")) continue
                if (file.exists()) files.add(file)
            }
        }
        return files
    }

    /** This helper (it keeps no state). */
    @JvmStatic
    fun getInstance(): FilterManager = this

    /**
     * The spy game's voting screen: [participants] are all the players, [votees] the ones voted
     * on, [game] the running game.
     */
    @JvmStatic
    fun create(participants: List<*>, votees: List<*>, game: Parcelable): Fragment {
        val fragment = ZenneFenFragment()
        val args = Bundle()
        args.putParcelableArrayList("originalParticipantsArg", ArrayList(participants.filterIsInstance<Parcelable>()))
        args.putParcelableArrayList("voteeParticipantsArg", ArrayList(votees.filterIsInstance<Parcelable>()))
        args.putParcelable("gameArg", game)
        args.putInt("maxVotesArg", participants.size) // each player votes once
        fragment.arguments = args
        return fragment
    }

    @JvmStatic
    fun newZenneFenFragment(participants: List<*>, votees: List<*>, game: Parcelable): Fragment =
        create(participants, votees, game)

    /** How long a link waits before it is tried again (no main screen yet, or no user loaded yet). */
    private const val RETRY_DELAY = 1000L

    /**
     * Opens the screen a deep link names. Its query parameters say which: "page" (with "id" or
     * "promo"), or "pageName" (with "id" and "ver"); a link with neither names it in its path, as
     * the app's share links do (<pageName>/<id>/<ver>). The screen opens on the main thread.
     */
    @JvmStatic
    fun handleLink(uri: Uri) {
        val map = HashMap<String, String>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { map[name] = it }
        }
        if (!map.containsKey("page") && !map.containsKey("pageName")) {
            uri.pathSegments.zip(listOf("pageName", "id", "ver")).forEach { (value, name) -> map[name] = value }
        }
        val action = UriNavigationAction(map, uri, if (map.containsKey("pageName")) 1 else 0)
        Handler(Looper.getMainLooper()).post { action(0L) }
    }

    /** A "page" link: opened in the main screen, once there is one. */
    @JvmStatic
    fun handlePageUri(uri: Uri, map: MutableMap<String, String>?) {
        val activity = k_2.n(null)
        if (activity is NewMainActivity && !activity.isFinishing) {
            PageNavigationAction(activity, map, uri.toString(), 0)(0L)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ handlePageUri(uri, map) }, RETRY_DELAY)
        }
    }

    /** A "pageName" link: opened in the main screen, once there is one. */
    @JvmStatic
    fun handlePageNameUri(uri: Uri, map: MutableMap<String, String>?) {
        val activity = k_2.n(null)
        if (activity is NewMainActivity && !activity.isFinishing) {
            PageNavigationAction(activity, map, uri.toString(), 1)(0L)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ handlePageNameUri(uri, map) }, RETRY_DELAY)
        }
    }

    /** A "page" link that came before the user loaded: tried again while the screen stays open. */
    @JvmStatic
    fun handlePageLink(activity: NewMainActivity, map: MutableMap<String, String>?, url: String) {
        handlePageNameLink(activity, map, url, 0)
    }

    /** A "pageName" link that came before the user loaded: tried again while the screen stays open. */
    @JvmStatic
    @JvmOverloads
    fun handlePageNameLink(activity: Activity, map: MutableMap<String, String>?, url: String, type: Int = 1) {
        if (activity.isFinishing) return
        Handler(Looper.getMainLooper()).postDelayed({ PageNavigationAction(activity, map, url, type)(0L) }, RETRY_DELAY)
    }
}
