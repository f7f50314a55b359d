package search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.util.EnumNames
import com.google.firebase.analytics.FirebaseAnalytics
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
}
