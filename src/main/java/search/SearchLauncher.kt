package search

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.util.EnumNames
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.model.db.RefModel

/**
 * The app's analytics events: an event code (see EnumNames.eventName) with its parameters, plus
 * the few screen actions that report one.
 */
object SearchLauncher {

    /** Logs event [code] (EnumNames.eventName) with [params]. */
    @JvmStatic
    fun logEvent(params: Bundle, context: Context?, code: Int) {
        if (context == null) return
        FirebaseAnalytics.getInstance(context).logEvent(EnumNames.eventName(code), params)
    }

    @JvmStatic
    fun report(params: Bundle, context: Context?, code: Int) = logEvent(params, context, code)

    @JvmStatic
    fun launch(params: Bundle, context: Context?, code: Int) = logEvent(params, context, code)

    /** Reports that the subscribe screen opened (event [code]). */
    @JvmStatic
    fun launchPaymentScreen(params: Bundle, context: Context?, code: Int) = logEvent(params, context, code)

    /** Reports that the subscribe screen closed ("exit_subscribe"). */
    @JvmStatic
    fun closeScreen(context: Context?) = logEvent(Bundle(), context, 16)

    /** Reports that a template was used ("template_usage"), with its id and version. */
    @JvmStatic
    fun onTemplateClicked(context: Context?, template: RefModel) {
        val params = Bundle()
        params.putInt("id", template.id)
        params.putInt("ver", template.ver)
        logEvent(params, context, 23)
    }

    /** Hides the soft keyboard of the activity behind [context]. */
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        val activity = context as? Activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun start(params: Bundle, context: Context?, code: Int) = logEvent(params, context, code)

    @JvmStatic
    fun trackWithExtras(params: Bundle, context: Context?, code: Int) = logEvent(params, context, code)

    /** Logs event [code] with no parameters. */
    @JvmStatic
    fun launch(context: Context?, code: Int) = logEvent(Bundle(), context, code)

    @JvmStatic
    fun track(context: Context?, code: Int) = logEvent(Bundle(), context, code)

    @JvmStatic
    fun show(context: Context?, code: Int) = logEvent(Bundle(), context, code)

    @JvmStatic
    fun logAction(context: Context?, code: Int) = logEvent(Bundle(), context, code)

    /** Reports a collage made of [count] images ("collage_usage"), of kind [kind]. */
    @JvmStatic
    fun launch(context: Context?, count: Int, kind: Int) {
        val params = Bundle()
        params.putInt("count", count)
        params.putInt("kind", kind)
        logEvent(params, context, 26)
    }

    /** Reports a text search ("text_search_v3"): the query, where it was made and its tags. */
    @JvmStatic
    fun launch(context: Context?, query: String?, from: Int, tags: Collection<*>?, request: Any?) {
        val params = Bundle()
        params.putString("query", query ?: "")
        params.putInt("from", from)
        params.putString("tags", tags?.joinToString(",") ?: "")
        logEvent(params, context, 18)
    }

    @JvmStatic
    fun launchSearch(context: Context?, query: String?, from: Int, tags: Collection<*>?, request: Any?) =
        launch(context, query, from, tags, request)

    /** Reports how a screenshot's video was given ("screenshot_taken_from"). */
    @JvmStatic
    fun logLinkSource(context: Context?, source: Int) {
        val params = Bundle()
        params.putInt("from", source)
        logEvent(params, context, 24)
    }

    /** Reports the end of a spy game ("ended_spy_game") with who won. */
    @JvmStatic
    fun launchSearch(game: Any?, result: String) {
        val params = Bundle()
        params.putString("result", result)
        logEvent(params, AppController.appContext, 28)
    }

    /** Copies [text] to the clipboard. */
    @JvmStatic
    fun copyText(context: Context?, text: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
