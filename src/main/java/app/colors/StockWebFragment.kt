/*
 * Shows a full-screen dialog with a web view that opens an image search, plus toolbar buttons, a
 * search box and a long-press menu for adding images. onCreate sets the theme, onCreateView builds
 * the web view and attaches the listeners, and onCreateContextMenu decides on each long-press
 * whether to offer the add-image item. The stockLoaded flag controls whether that item appears.
 * webView is shared by view creation, the context menu and onDestroy.
 */
package app.colors

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import app.listeners.MultiActionClickListener
import app.listeners.ProgressChromeClient
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.AdvancedWebView
import com.facebook.appevents.g_2
import com.onesignal.q_2
import app.download.DownloadManager2
import java.net.URL

class StockWebFragment : DialogFragment() {

    /**
     * While this is false, every qualifying image long-press shows the not-loaded toast instead of
     * the add-image item.
     */
    var stockLoaded = false

    /**
     * Null until onCreateView assigns it; onDestroy destroys it.
     */
    @JvmField var webView: AdvancedWebView? = null


    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or the fullscreen theme has
        // no effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_stock, container, false)
        g_2.o(this.dialog)
        // The fragment must be shown as a dialog, because dialog is dereferenced with !! and
        // throws if it is null.
        this.dialog!!.setOnKeyListener(DialogKeyListener(this, 2))
        val loadingBar = view.findViewById<ProgressBar>(R.id.progress_Stock)
        val web = view.findViewById<AdvancedWebView>(R.id.web_view)
        webView = web
        // set Web Client and  enable Java Script
        webView!!.webChromeClient = ProgressChromeClient(this, loadingBar, 1)
        webView!!.settings.defaultTextEncodingName = "UTF-8"
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true
        webView!!.settings.allowFileAccess = true
        webView!!.settings.databaseEnabled = true
        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.useWideViewPort = true

        webView!!.settings.useWideViewPort = false
        webView!!.settings.loadWithOverviewMode = false

        // Uses hardware layers on API 21 and above and software layers on older devices.
        webView!!.setLayerType(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_SOFTWARE, null)

        webView!!.loadUrl("https://www.google.com/search?tbm=isch&q=\u064a\u062f png&prmd")



        webView?.setOnCreateContextMenuListener(this)

        // The web view fills the parent but is placed below the option container, so the toolbar
        // row stays above the page.
        webView!!.layoutParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        (webView!!.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.option_stock_container)

        val exit_web: ImageButton = view.findViewById<ImageButton>(R.id.exit_web)
        val backward: ImageButton = view.findViewById<ImageButton>(R.id.backwar_web)
        val forword: ImageButton = view.findViewById<ImageButton>(R.id.forward)
        val reload: ImageButton = view.findViewById<ImageButton>(R.id.reaload_web)

        val googleSearch: SearchView = view.findViewById<SearchView>(R.id.googleSearch)
        googleSearch.setOnClickListener(
            MultiActionClickListener(
                2,
                this,
                googleSearch
            )
        )
        googleSearch.setOnQueryTextListener(q_2(this, 1))

        loadingBar.bringToFront()
        // one listener handles all toolbar buttons
        val clickDispatcher = ClickDispatcher(this, 1)
        exit_web.setOnClickListener(clickDispatcher);
        backward.setOnClickListener(clickDispatcher);
        forword.setOnClickListener(clickDispatcher);
        reload.setOnClickListener(clickDispatcher);

        exit_web.setColorFilter(Color.parseColor("#565656"))

        webView!!.setOnCreateContextMenuListener(this)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.destroy()
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Long-presses on anything other than a WebView, or with no hit-test result, get only the
        // superclass menu.
        if (v !is WebView)
            return
        val result = v.hitTestResult ?: return
        val type = result.type

        var isUrl = false
        //manual verify URL
        try {
            // The check is to parse as URL and then convert to URI. Either step can throw, which
            // leaves isUrl false, and the exception is handed to k_2.t instead of being rethrown.
            val stringUrl = URL(result.extra)
            stringUrl.toURI()
            isUrl = true
        } catch (e: Exception) {
            app.internal.k_2.t(e)
        }

        val url = result.extra

        // Plain images qualify without the URL check, but linked images qualify only if extra
        // parsed. For example, a linked image whose extra has no protocol fails in URL(), so it
        // adds no item and shows no toast.
        if (type == WebView.HitTestResult.IMAGE_TYPE || (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE && isUrl)) {
            // Both stockLoaded and a non-empty checkUrl result are needed before the menu gets its
            // header and item.
            if (stockLoaded && DownloadManager2.checkUrl(url).isNotEmpty()) {
                menu.setHeaderTitle(R.string.stock)
                val addImage = menu.add(0, 1, 0, R.string.add_image)
                addImage.setOnMenuItemClickListener(MenuItemClickHandler(this, url))
            } else {
                Toast.makeText(v.getContext(), R.string.stock_not_loaded, Toast.LENGTH_SHORT).show()
            }

        }
    }

}
