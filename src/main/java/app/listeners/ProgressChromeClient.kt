package app.listeners

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.colors.StockWebFragment
import com.zenvato.alaWad3k.activity_out.EditActivity

/**
 * Shows a web view's loading progress in a progress bar and hides the bar when the page is done.
 * Kind 1 belongs to [StockWebFragment]: a finished page marks the stock as loaded, which turns on
 * the "add image" menu; the editor's stock sheet (owner EditActivity) the same.
 */
class ProgressChromeClient(val owner: Any, val progressBar: ProgressBar, val kind: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar.progress = newProgress
        if (newProgress >= 100) {
            progressBar.visibility = View.GONE
            if (kind == 1) (owner as StockWebFragment).stockLoaded = true
            else if (owner is EditActivity) owner.stockLoaded = true
        } else {
            progressBar.visibility = View.VISIBLE
        }
    }
}
