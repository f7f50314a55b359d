package launcher

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's usage reports: each call names its screen or action by a number (the kind), which
 * becomes the analytics event "action_<kind>" with the call's parameters. Also copies a text to
 * the clipboard and hides the soft keyboard.
 */
object SearchLauncher {

    private fun log(context: Context?, kind: Int, params: Bundle?) {
        if (context == null) return
        FirebaseAnalytics.getInstance(context).logEvent("action_$kind", params ?: Bundle())
    }

    /** Reports action [kind] with [params]. */
    @JvmStatic
    fun logEvent(params: Bundle?, context: Context?, kind: Int) = log(context, kind, params)

    @JvmStatic
    fun launch(params: Bundle?, context: Context?, kind: Int) = log(context, kind, params)

    @JvmStatic
    fun start(params: Bundle?, context: Context?, kind: Int) = log(context, kind, params)

    @JvmStatic
    fun report(params: Bundle?, context: Context?, kind: Int) = log(context, kind, params)

    @JvmStatic
    fun trackWithExtras(params: Bundle?, context: Context?, kind: Int) = log(context, kind, params)

    @JvmStatic
    fun launchPaymentScreen(params: Bundle?, context: Context?, kind: Int) = log(context, kind, params)

    /** Reports action [kind] with no parameters. */
    @JvmStatic
    fun launch(context: Context?, kind: Int) = log(context, kind, null)

    @JvmStatic
    fun logAction(context: Context?, kind: Int) = log(context, kind, null)

    @JvmStatic
    fun track(context: Context?, kind: Int) = log(context, kind, null)

    @JvmStatic
    fun show(context: Context?, kind: Int) = log(context, kind, null)

    /** Reports how a link was given (its [source] kind). */
    @JvmStatic
    fun logLinkSource(context: Context?, source: Int) {
        val params = Bundle()
        params.putInt("source", source)
        log(context, 23, params)
    }

    /** Reports action [kind] with the number of images it works on. */
    @JvmStatic
    fun launch(context: Context?, count: Int, kind: Int) {
        val params = Bundle()
        params.putInt("count", count)
        log(context, kind, params)
    }

    /** Reports a search: the query, where it was made from and the tags chosen with it. */
    @JvmStatic
    fun launch(context: Context?, query: String?, from: Int, tags: Collection<*>?, request: Any?) {
        val params = Bundle()
        params.putString("query", query ?: "")
        params.putInt("from", from)
        params.putString("tags", tags?.joinToString(",") ?: "")
        log(context, 1, params)
    }

    @JvmStatic
    fun launchSearch(context: Context?, query: String?, from: Int, tags: Collection<*>?, request: Any?) =
        launch(context, query, from, tags, request)

    /** Reports a game's result ("spies", "detectives"). */
    @JvmStatic
    fun launchSearch(game: Any?, result: String) {
        val params = Bundle()
        params.putString("result", result)
        params.putString("game", game?.javaClass?.simpleName ?: "")
        log(com.zenvato.alaWad3k.AppController.appContext, 24, params)
    }

    /** Reports a click on a template's details screen. */
    @JvmStatic
    fun onTemplateClicked(context: Context?, template: Any?) {
        val params = Bundle()
        params.putString("template", template?.toString() ?: "")
        log(context, 25, params)
    }

    /** Reports that a screen was closed. */
    @JvmStatic
    fun closeScreen(context: Context?) = log(context, 26, null)

    /** Copies [text] to the clipboard. */
    @JvmStatic
    fun copyText(context: Context?, text: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        val activity = context as? Activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
